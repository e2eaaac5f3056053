/*
 * A single callback class that implements several unrelated interfaces. Each method casts the
 * shared target to the type it needs, so an instance only works for the callback its target
 * matches; any other call throws ClassCastException. The handlers cover image acquisition for a
 * completer, a messaging result, an Intent hand-off, a Crashlytics native component, paywall
 * billing updates and a session refresh.
 */
package app.camera

import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.analytics.Analytics
import app.paywall.PaywallScreen
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Locale

@Suppress("UNCHECKED_CAST")
class LandingPurchasesListener(
    private val target: Any,
) : B.M_2.a_2, i5.a_2.a_3<Any?>, U3.e_2<Any?>, U3.c_2<Any?>, s1.k_2 {
    override fun c(imageReader: B.M_2) {
        val completer = target as O.b_2.a_2<Any?>
        try {
            val image = imageReader.b()
            if (image != null) {
                // When the completer does not accept the image (a returns false), the image is
                // closed here so it is not left open.
                if (!completer.a(image)) {
                    image.close()
                }
            } else {
                // A null image fails the completer instead of leaving it pending; an
                // IllegalStateException thrown by b() is routed to the completer the same way.
                completer.b(IllegalStateException("Unable to acquire image"))
            }
        } catch (e: IllegalStateException) {
            completer.b(e)
        }
    }

    override fun a(o: Any?) {
        val result = o as p3.a_2?
        val messaging = target as FirebaseMessaging
        // A null result does nothing; otherwise result.a goes to p5.u_2.b before messaging.e()
        // runs.
        if (result != null) {
            p5.u_2.b(result.a)
            messaging.e()
        }
    }

    override fun b(task: U3.g_2<Any?>) {
        app.callback.N_2.b(target as Intent)
    }

    override fun d(provider: i5.b_2<Any?>) {
        val nativeComponent = target as N4.c_2
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The provider is read only when d is called, and its value replaces whatever b held
        // before.
        nativeComponent.b.set(provider.get() as N4.a_2)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?,
    ) {
        val screen = target as PaywallScreen
        val responseCode = billingResult.responseCode
        // A non-zero code or a null list returns early, and only codes other than 1 log
        // purchase_fail with the selected service mapped the same way as placements.
        if (responseCode != 0 || list == null) {
            if (responseCode != 1) {
                val bundle = Bundle()
                val viewModel = screen.getViewModel()
                bundle.putString("engagement_screen",
                    when (viewModel.selectedService) {
                        "country" -> "recognition"
                        "object" -> "recognition"
                        "celebrity" -> "recognition"
                        "translation" -> "translation"
                        else -> viewModel.selectedService
                    }
                )
                bundle.putString(
                    "store_country",
                    Locale.getDefault().country
                )
                bundle.putString("country", Analytics.countryCode)
                bundle.putString("device_id", Analytics.deviceId)
                bundle.putString("user_type", Analytics.userType)
                bundle.putString("source", "app")
                Analytics.analytics.logEvent("purchase_fail", bundle)
            }
            return
        }
        for (purchase in list) {
            // purchaseReceived is set for every entry, pending ones included; only PURCHASED
            // purchases that are not yet acknowledged are acknowledged.
            screen.purchaseReceived = true
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                screen.acknowledgePurchase(purchase, false)
            }
        }
    }

    fun refreshIfOpened() {
        val session = target as u.C_2
        // The state check and f() both run under lock a, so code holding that lock cannot change
        // the state between them; f() runs only in the OPENED state.
        synchronized(session.a) {
            if (session.l == u.C_2.c_2.OPENED) {
                session.f()
            }
        }
    }
}
