package app.lens.util

/**
 * A screen's state as its ViewModel exposes it; the event cases are the dashboard's one-shot events.
 */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val throwable: Throwable) : UiState<Nothing>()
    object Interstitial : UiState<Nothing>()
    data class Landing(val route: String) : UiState<Nothing>()
    object Navigate : UiState<Nothing>()
    object NavigateToLanding : UiState<Nothing>()
    object ShowInterstitial : UiState<Nothing>()

    /** The data of a Success, else null. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("dataOrNull")
    fun <R> getData(): R? = (this as? Success<*>)?.data as R?
}
