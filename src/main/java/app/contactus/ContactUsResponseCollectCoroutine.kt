/*
 * Passes every response the view model emits to a collector that updates the activity's screen.
 */
package app.contactus

import com.dortevex.lens.ui.contact_us.ContactUsActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.contactUsResponseCollect(
    activity: ContactUsActivity
) {
    activity.viewModel.responses.collect(
        ContactUsResponseCollector(activity)
    )
}
