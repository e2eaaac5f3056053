package app.contactus

import H7.c_2
import app.contactus.api.ContactUsApi
import app.contactus.post.ContactUsRepository
import app.contactus.service.ContactUsService
import app.lens.data.RemoteRepository
import app.lens.util.ApiResult
import app.lens.util.safeApiCall
import com.dortevex.lens.ui.contact_us.data.ContactUsRequest

suspend fun c_2<ApiResult>.contactUsPostSuspend(
    repository: ContactUsRepository,
    requestBody: ContactUsRequest
) {
    // Loading precedes the result, which follows once the call returns.
    b(ApiResult.Loading)

    // The casts run inside the wrapped call along with the request.
    val response = safeApiCall {
        val remote = repository.repository as RemoteRepository
        val api = remote.dataSource as ContactUsApi
        (api.service as ContactUsService).postContactUs(requestBody)
    }
    b(response)
}
