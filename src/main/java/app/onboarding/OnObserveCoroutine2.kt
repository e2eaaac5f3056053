package app.onboarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Restarts the text collection each time the fragment reaches the started state.
class OnObserveCoroutine2(
    private val fragment: OnboardingFragment2
) {
    /**
     * repeatOnLifecycle cancels the inner collection on stop and starts a fresh one on every
     * start.
     */
    suspend fun invokeSuspend() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OnObserveInnerCoroutine(fragment).invokeSuspend()
        }
    }
}
