/*
 * Declares the backend's endpoints as suspend Retrofit methods; ServiceHolder carries an instance
 * of it. Each POST serializes its argument as the request body, each GET sends none, and every
 * reply is decoded into a BaseResponse wrapping that endpoint's payload type. Because the methods
 * suspend, a failed call reaches the caller as a thrown exception rather than as a returned value,
 * so callers must catch around each call.
 */
package com.dortevex.lens.api

import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.network.model.AppConfigRequest
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.network.model.EmptyBody
import com.dortevex.lens.network.model.EthnicityRequest
import com.dortevex.lens.network.model.response.RegisterResponse
import com.dortevex.lens.network.request.FirebaseTokenRequest
import com.dortevex.lens.network.request.NotificationTokenRequest
import com.dortevex.lens.network.request.RegisterRequest
import com.dortevex.lens.ui.camera.data.DetailedDetectorResponse
import com.dortevex.lens.ui.camera.data.EthnicityResponse
import com.dortevex.lens.ui.camera.data.TextDetectionRequest
import com.dortevex.lens.ui.camera.data.TextDetectionResponse
import com.dortevex.lens.ui.camera.data.WebDetectorResponse
import com.dortevex.lens.ui.contact_us.data.ContactUsRequest
import com.dortevex.lens.ui.contact_us.data.ContactUsResponse
import com.dortevex.lens.ui.dashboard.data.AdjustRequest
import com.dortevex.lens.ui.dashboard.data.AdjustResponse
import com.dortevex.lens.ui.dashboard.data.FeaturesResponse
import com.dortevex.lens.ui.landing.data.InAppPackageResponse
import com.dortevex.lens.ui.landing.data.LandingPageRemoteData
import com.dortevex.lens.ui.landing.data.SubscriptionApiRequest
import com.dortevex.lens.ui.landing.data.SubscriptionApiResponse
import com.dortevex.lens.ui.languages.LanguageResponse
import com.dortevex.lens.ui.splash.data.LocalizationData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The backend's Retrofit interface. Paths are relative to the base URL, which ends in "/api/";
 * stubs/backend serves the same paths. Multipart calls send the encrypted request as the
 * "request" text part, next to the image part.
 */
interface BackendService {
    @POST("register")
    suspend fun register(@Body body: RegisterRequest): BaseResponse<RegisterResponse>

    @GET("localization")
    suspend fun fetchLocalization(): BaseResponse<LocalizationData>

    @POST("app-config")
    suspend fun fetchAppConfig(@Body body: AppConfigRequest): BaseResponse<AppConfigData>

    @GET("features")
    suspend fun getFeatures(): BaseResponse<FeaturesResponse>

    /**
     * landing-page, in-app-packages and subscription/active send an EmptyBody, so each stays a
     * POST with a serialized body even though the request has no fields.
     */
    @POST("landing-page")
    suspend fun getLandingPage(@Body body: EmptyBody): BaseResponse<LandingPageRemoteData>

    @POST("in-app-packages")
    suspend fun getInAppPackages(@Body body: EmptyBody): BaseResponse<InAppPackageResponse>

    @POST("subscription/active")
    suspend fun getSubscriptionActive(@Body body: EmptyBody): BaseResponse<SubscriptionApiResponse>

    /**
     * Answers with the same SubscriptionApiResponse as subscription/active, so a receipt post and
     * a status check can be read by the same code.
     */
    @POST("subscription/receipt")
    suspend fun postSubscriptionReceipt(@Body body: SubscriptionApiRequest): BaseResponse<SubscriptionApiResponse>

    @POST("adjust")
    suspend fun postAdjust(@Body body: AdjustRequest): BaseResponse<AdjustResponse>

    /**
     * Typed as BaseResponse<Any>: the payload is decoded without a model, so callers can rely only
     * on the wrapper's own fields.
     */
    @POST("firebase-token")
    suspend fun postFirebaseToken(@Body body: FirebaseTokenRequest): BaseResponse<Any>

    @POST("notification-token")
    suspend fun postNotificationToken(@Body body: NotificationTokenRequest): BaseResponse<Any>

    @GET("languages")
    suspend fun getLanguages(): BaseResponse<LanguageResponse>

    @POST("translate")
    suspend fun translateText(@Body body: TextDetectionRequest): BaseResponse<TextDetectionResponse>

    @POST("ethnicity")
    suspend fun postEthnicity(@Body body: EthnicityRequest): BaseResponse<EthnicityResponse>

    @Multipart
    @POST("celebrity")
    suspend fun postCelebrity(
        @Part("request") request: RequestBody,
        @Part image: MultipartBody.Part
    ): BaseResponse<WebDetectorResponse>

    /**
     * Same two-part form as celebrity, decoded into DetailedDetectorResponse instead.
     */
    @Multipart
    @POST("detailed-detector")
    suspend fun postDetailedDetector(
        @Part("request") request: RequestBody,
        @Part image: MultipartBody.Part
    ): BaseResponse<DetailedDetectorResponse>

    /**
     * Shares celebrity's WebDetectorResponse type, so both results parse into the same model.
     */
    @Multipart
    @POST("web-detector")
    suspend fun postWebDetector(
        @Part("request") request: RequestBody,
        @Part image: MultipartBody.Part
    ): BaseResponse<WebDetectorResponse>

    @POST("contact-us")
    suspend fun postContactUs(@Body body: ContactUsRequest): BaseResponse<ContactUsResponse>
}
