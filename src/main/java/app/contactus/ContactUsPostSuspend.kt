/*
 * Sends the given contact-form request through the repository's remote data source and reports on
 * it through the collector. It emits ApiResult.Loading first, then the value safeApiCall returns
 * for the postContactUs call unchanged, so collectors receive exactly two emissions.
 */
package app.contactus

import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import app.repository.ScreenRepository
import com.dortevex.lens.ui.contact_us.data.ContactUsRequest
import com.dortevex.lens.ui.contact_us.data.ContactUsResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<ContactUsResponse>>.contactUsPostSuspend(
    repository: ScreenRepository,
    requestBody: ContactUsRequest
) {
    emit(ApiResult.Loading)

    // The repository chain is read inside the wrapped call along with the request.
    val response = safeApiCall {
        val remote = repository.repository
        val remoteDataSource = remote.remoteDataSource
        remoteDataSource.api.postContactUs(requestBody)
    }
    emit(response)
}
