package app.landing.observe

import app.lens.util.UiState
import app.lens.util.showConfirmDialog
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.ui.landing.data.SubscriptionApiResponse
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionResultCollector(
    private val fragment: LandingFragment,
    private val errorState: UiState<SubscriptionApiResponse>
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        // Only a Success emission shows the dialog. errorState must be an Error and value.data an
        // AlertAppData, or the casts throw. Dismissing only closes the dialog.
        if (value is UiState.Success) {
            fragment.requireActivity().showConfirmDialog(
                ((errorState as UiState.Error).throwable.localizedMessage
                    ?: (value.data as AlertAppData).generalErrorAlert),
                (value.data as AlertAppData).btnOk,
                {}
            )
        }
    }
}
