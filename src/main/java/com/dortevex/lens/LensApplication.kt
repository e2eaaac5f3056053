package com.dortevex.lens

import app.adjust.HiltLensApplication
import app.analytics.Analytics
import app.landing.LandingPageUpdater
import app.lens.util.DeviceIdProvider
import app.prefs.AppPreferences
import app.repository.AdjustUseCase
import app.repository.AppConfigCache
import app.repository.AppSpecsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

/**
 * The application: HiltLensApplication.onCreate injects these fields through AppComponent.
 * Open so a test build can subclass it (RevenueCat refuses to start without the INTERNET permission
 * granted, which a Robolectric test application grants before onCreate).
 */
open class LensApplication : HiltLensApplication() {

    lateinit var deviceIdProvider: DeviceIdProvider
    lateinit var adjustUseCase: AdjustUseCase
    lateinit var appConfigCache: AppConfigCache
    lateinit var appSpecsUseCase: AppSpecsUseCase
    lateinit var appPreferences: AppPreferences
    lateinit var landingPageUpdater: LandingPageUpdater

    override fun onCreate() {
        super.onCreate()
        Analytics.analytics = FirebaseAnalytics.getInstance(this)
        // RevenueCat serves the paywall's offerings, purchases and attribution; its API key is the
        // setting lens.revenuecat.key.
        Purchases.configure(
            PurchasesConfiguration.Builder(this, System.getProperty("lens.revenuecat.key", "goog_lens")).build()
        )
    }
}
