package app.contactus

import H7.c_2
import app.contactus.fetch.ContactUsRepository
import app.lens.cache.AppCache
import app.lens.util.ApiResult
import com.dortevex.lens.ui.contact_us.data.ContactUsData

/**
 * Only a Success is produced: no Loading step comes first, and the built-in defaults keep the data
 * non-null.
 */
suspend fun c_2<ApiResult>.contactUsFetchSuspend(
    contactRepository: ContactUsRepository
) {
    contactRepository.dataSource
    // Cached texts win; otherwise the built-in defaults are shown
    val data = AppCache.contactUsData ?: ContactUsData(
        "Contact Us", "Name Surname", "E-mail", "Message", "SEND",
        "Name cannot be empty or less than 3 characters.",
        "E-mail cannot be empty or less than 3 characters.", "Please enter a valid e-mail.",
        "Message cannot be empty or less than 3 characters.", "Message sending..."
    )
    b(ApiResult.Success(data))
}
