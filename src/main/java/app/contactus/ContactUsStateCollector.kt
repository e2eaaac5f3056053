/*
 * Applies a successful screen state to the contact-us views, setting the title, field hints and
 * button texts, and then logs an analytics event.
 */
package app.contactus

import app.analytics.Analytics
import app.lens.util.UiState
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector

class ContactUsStateCollector(
    private val activity: ContactUsActivity
): FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        // Loading and error states are ignored, and the views keep what they showed before.
        if (value is UiState.Success) {
            with(activity.binding) {
                // Success data must be ContactUsData; any other type throws ClassCastException.
                val data = value.data as ContactUsData
                title.text = data.title
                name.hint = data.nameSurname
                mail.hint = data.mail
                description.hint = data.desc
                send.text = data.send
                loadingText.text = data.messageSendLoading
            }
            val bundle = Bundle().apply {
                putString("country", Analytics.countryCode)
                putString("device_id", Analytics.deviceId)
                putString("user_type", Analytics.userType)
                putString("source", "app")
            }
            // This fires once for each successful state received.
            Analytics.analytics.logEvent("contact_us_send", bundle)
        }
    }
}
