/*
 * Shows each send response on the contact-us screen: a spinner while loading, a toast with the
 * outcome, and cleared fields after a success.
 */
package app.contactus

import app.lens.util.UiState
import android.widget.Toast
import androidx.core.view.isVisible
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.contact_us.data.ContactUsResponse
import kotlinx.coroutines.flow.FlowCollector

class ContactUsResponseCollector(
    private val activity: ContactUsActivity
): FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        with(activity.binding) {
            // This runs for every value, so any value other than Loading hides the spinner.
            loading.isVisible = value is UiState.Loading
            when (value) {
                is UiState.Success -> {
                    // Success data must be a ContactUsResponse; any other type throws
                    // ClassCastException.
                    with (value.data as ContactUsResponse) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    }
                    // The fields are emptied only on success, so a failed send keeps what the user
                    // typed.
                    description.setText("")
                    mail.setText("")
                    name.setText("")
                }
                is UiState.Error -> {
                    // The failure's message tells the user that nothing was sent.
                    Toast.makeText(activity, value.throwable.localizedMessage, Toast.LENGTH_LONG).show()
                }
                else -> Unit
            }
        }
    }
}
