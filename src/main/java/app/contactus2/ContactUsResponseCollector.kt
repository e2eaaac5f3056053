package app.contactus2

import resource.Resource
import android.widget.Toast
import androidx.core.view.isVisible
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.contact_us.data.ContactUsResponse
import kotlinx.coroutines.flow.FlowCollector

class ContactUsResponseCollector(
    private val activity: ContactUsActivity
): FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        with(activity.binding) {
            // The loader is shown only while Loading; any other value hides it.
            ContactUsLoading.isVisible = value is Resource.Loading
            when (value) {
                is Resource.Success -> {
                    // Throws ClassCastException if a Success payload is not a ContactUsResponse.
                    with (value.value as ContactUsResponse) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                    }
                    // Fields are cleared only on success, so the typed input stays after an error.
                    edDesc.setText("")
                    edMail.setText("")
                    edNameSurname.setText("")
                }
                is Resource.Error -> {

                }
                else -> Unit
            }
        }
    }
}
