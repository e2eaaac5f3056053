/*
 * Emits exactly one ApiResult.Success carrying contact-form labels and validation messages. They
 * come from AppCache when it is set and otherwise from fixed English strings, so collectors never
 * see Loading or an error here.
 */
package app.contactus

import app.cache.AppCache
import app.lens.util.ApiResult
import app.repository.ScreenRepository
import com.dortevex.lens.ui.contact_us.data.ContactUsData
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<ContactUsData>>.contactUsFetchSuspend(
    contactRepository: ScreenRepository
) {
    // Cached texts win; otherwise the built-in defaults are shown
    val data = AppCache.contactUsData ?: ContactUsData(
        "Contact Us", "Name Surname", "E-mail", "Message", "SEND",
        "Name cannot be empty or less than 3 characters.",
        "E-mail cannot be empty or less than 3 characters.", "Please enter a valid e-mail.",
        "Message cannot be empty or less than 3 characters.", "Message sending..."
    )
    emit(ApiResult.Success(data))
}
