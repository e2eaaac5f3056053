/*
 * Shows a confirm dialog for a failed in-app package request once alert text arrives as a Success.
 * The message is the stored error's localized message, or the general error alert text when that
 * message is null. Dismissing goes back through OnErrorDismissBack.
 */
package app.landing.observe

import app.lens.util.UiState
import app.lens.util.showConfirmDialog
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.ui.landing.data.InAppPackageResponse
import kotlinx.coroutines.flow.FlowCollector

class InAppPackageErrorCollector(
    private val fragment: LandingFragment,
    private val errorState: UiState<InAppPackageResponse>
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        // errorState must be an Error and value.data an AlertAppData, or the casts throw.
        if (value is UiState.Success) {
            fragment.requireActivity().showConfirmDialog(
                ((errorState as UiState.Error).throwable.localizedMessage
                    ?: (value.data as AlertAppData).generalErrorAlert),
                (value.data as AlertAppData).btnOk,
                OnErrorDismissBack(fragment)
            )
        }
    }
}
