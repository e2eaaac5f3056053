/*
 * Passes every screen state the view model emits to the collector that fills in the labels.
 */
package app.contactus

import com.dortevex.lens.ui.contact_us.ContactUsActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.contactUsStateCollect(
    activity: ContactUsActivity
) {
    activity.viewModel.states.collect(
        ContactUsStateCollector(activity)
    )
}
