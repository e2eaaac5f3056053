/*
 * Starts the state collector and the response collector as concurrent children of the receiver
 * scope.
 */
package app.contactus

import com.dortevex.lens.ui.contact_us.ContactUsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.contactUsLaunch(
    activity: ContactUsActivity
) {
    // Collecting suspends, so each flow needs its own coroutine.
    launch {
        contactUsStateCollect(activity)
    }

    launch {
        contactUsResponseCollect(activity)
    }
}
