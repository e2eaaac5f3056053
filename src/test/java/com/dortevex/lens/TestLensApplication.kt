package com.dortevex.lens

import android.Manifest
import org.robolectric.Shadows.shadowOf

/**
 * The application Robolectric runs for tests and the start command: the app itself, with the
 * INTERNET permission granted as a device grants it at install (Robolectric grants none from the
 * manifest, and RevenueCat refuses to start without it).
 */
class TestLensApplication : LensApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET)
        super.onCreate()
    }
}
