package app.contactus2

import analytics.AnalyticsManager
import resource.Resource
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector

class ContactUsStateCollector(
    private val activity: ContactUsActivity
): FlowCollector<Resource<*>> {
    /**
     * Only Success states change the screen; Loading and Error values are ignored.
     */
    override suspend fun emit(value: Resource<*>) {
        if (value is Resource.Success) {
            with(activity.binding) {
                // Throws ClassCastException if a Success carries anything other than
                // ContactUsData.
                val data = value.value as ContactUsData
                title.text = data.title
                edNameSurname.hint = data.nameSurname
                edMail.hint = data.mail
                edDesc.hint = data.desc
                send.text = data.send
                messageSendLoading.text = data.messageSendLoading
            }
            val bundle = Bundle().apply {
                putString("country", AnalyticsManager.countryCode)
                putString("device_id", AnalyticsManager.deviceId)
                putString("user_type", AnalyticsManager.userType)
                putString("source", "app")
            }
            // This event is logged on every Success state, after the labels are set.
            AnalyticsManager.analytics.logEvent("contact_us_send", bundle)
        }
    }
}
