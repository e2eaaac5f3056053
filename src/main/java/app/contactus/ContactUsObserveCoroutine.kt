/*
 * Runs the contact-us collectors from the point the activity is CREATED until it is destroyed,
 * which cancels them.
 */
package app.contactus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.observeContactUs(
    activity: ContactUsActivity
) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        contactUsLaunch(activity)
    }
}
