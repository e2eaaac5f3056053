package app.landing.viewmodel

import app.landing.SubscriptionReceiptPost
import app.lens.util.toUiState
import com.dortevex.lens.ui.landing.data.SubscriptionApiRequest
import kotlinx.coroutines.flow.flow

/**
 * Posts a purchase receipt and relays the
 * result to [subscriptionResponseState].
 */
internal suspend fun LandingViewModel.postSubscriptionReceipt(request: SubscriptionApiRequest) {
    flow { SubscriptionReceiptPost(subscriptionReceiptUseCase, request).onPostSubscriptionReceipt(this) }.collect {
        // Each emission, failures included, overwrites subscriptionResponseState, so the last one wins.
        subscriptionResponseState.value = it.toUiState()
    }
}
