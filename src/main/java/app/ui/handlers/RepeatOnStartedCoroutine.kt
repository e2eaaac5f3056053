/*
 * Drives the pet translator screen's UI from its view model while the activity is at least
 * started. invoke suspends inside repeatOnLifecycle, which runs ObserveFlowsCoroutine on the main
 * dispatcher each time the activity reaches STARTED and cancels it when the activity drops below
 * that state. That coroutine launches two child collectors, one filling the title texts from
 * obnoLixState and one reacting to resultEvents. It then itself collects startLandingEvents to
 * open the landing fragment. Every collector works on the same shared activity binding and view
 * model.
 */
package app.ui.handlers

import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import com.dortevex.lens.ui.pet_translator.data.ObnoLixData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.landing.observe.LandingFragment
import app.adjust.AnimRes
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.addFragmentWithTransition
import java.util.Locale

class RepeatOnStartedCoroutine(
    private val activity: ObnoLixActivity
) {
    /**
     * Call this from a coroutine tied to the activity, such as lifecycleScope. It does not return
     * until the lifecycle is destroyed.
     */
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ObserveFlowsCoroutine(activity).invoke(this) }
    }

    class ObserveFlowsCoroutine(
        private val activity: ObnoLixActivity
    ) {
        /**
         * Both launches return at once, so all three collections run side by side in scope. When
         * the scope is cancelled on leaving STARTED, the children are cancelled with it.
         */
        suspend operator fun invoke(scope: CoroutineScope) {
            scope.launch { DataFlowCollectorCoroutine(activity).invoke() }
            scope.launch { TranslationStateCoroutine(activity).invoke() }

            activity.viewModel.startLandingEvents.collect {
                // A new collector object is made for each event. It holds no state, so nothing
                // carries over between events.
                FragmentNavigationCollector(activity).collect(it)
            }
        }

        class DataFlowCollectorCoroutine(
            private val activity: ObnoLixActivity
        ) {
            suspend operator fun invoke() {
                // collect suspends for as long as the flow is active, which is why each flow needs
                // its own coroutine.
                activity.viewModel.obnoLixState.collect {
                    DataStateCollector(activity).collect(it)
                }
            }

            class DataStateCollector(
                private val activity: ObnoLixActivity
            ) {
                suspend fun collect(state: UiState<ObnoLixData>) {
                    // Only Success fills the texts; any other state leaves the text already shown.
                    if (state is UiState.Success) {
                        val data = state.data
                        activity.binding.apply {
                            title.text = data.title
                            description.text = data.description
                            listenLabel.text = data.tapToListen
                        }
                    }
                }
            }
        }

        class TranslationStateCoroutine(
            private val activity: ObnoLixActivity
        ) {
            suspend operator fun invoke() {
                activity.viewModel.resultEvents.collect {
                    TranslationStateCollector(activity).collect(it)
                }
            }

            class TranslationStateCollector(
                private val activity: ObnoLixActivity
            ) {
                /**
                 * Idle, Success and Error each stop the pulse first, so any of them ends the
                 * listening indicator. The remaining states change nothing.
                 */
                suspend fun collect(state: UiState<String?>) {
                    when (state) {
                        is UiState.Idle -> {
                            activity.binding.pulseLayout.stopPulse()
                            activity.binding.resultText.clearText()
                        }
                        is UiState.Success -> {
                            activity.binding.pulseLayout.stopPulse()
                            // When the result limit is used up, the landing opens instead of
                            // showing this result; no result use is spent in this branch.
                            if (activity.viewModel.canTranslate(false)) {
                                activity.viewModel.startLanding("petTranslationResult")
                            } else {
                                activity.binding.resultText.apply {
                                    // state.data is typed String?, so this cast throws if a
                                    // Success arrives with null data.
                                    setText(state.data as String)
                                    visibility = View.VISIBLE
                                    val zoomAnim = AnimationUtils.loadAnimation(
                                        context, AnimRes.anim_center_to_relative_0_to_1
                                    ).apply { setAnimationListener(null) }
                                    startAnimation(zoomAnim)
                                }
                                // A result use is spent only after the result text is visible.
                                activity.viewModel.decrementLimit(false)
                                Analytics.analytics.logEvent(
                                    "pet_translation",
                                    Bundle().apply {
                                        // Locale.getDefault() is read at log time, so a change of
                                        // device language shows up from the next event on.
                                        putString("source_lang", Locale.getDefault().language)
                                        // When AppState.targetLanguageCode is empty, the target language
                                        // falls back to the device language, the same value as
                                        // source_lang.
                                        putString("target_lang", if (AppState.targetLanguageCode.isEmpty()) Locale.getDefault().language else AppState.targetLanguageCode)
                                        putString("translated_word", state.data as String)
                                        // isActive is checked before hasPending, so when both hold
                                        // the status is trial. It is none only when both are
                                        // false.
                                        putString("subscription_status", if (AppState.isActive()) "trial" else if (AppState.hasPending) "subscriber" else "none")
                                        putString("IAP_type", "subscription")
                                        putString("country", Analytics.countryCode)
                                        putString("device_id", Analytics.deviceId)
                                        putString("user_type", Analytics.userType)
                                        putString("source", "app")
                                    }
                                )
                            }
                        }
                        is UiState.Error -> {
                            activity.binding.pulseLayout.stopPulse()
                            activity.binding.resultText.clearText()
                            // The result text is cleared before the toast, so no earlier result
                            // stays on screen next to the error.
                            Toast.makeText(activity, state.throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        }

        class FragmentNavigationCollector(
            private val activity: ObnoLixActivity
        ) {
            suspend fun collect(event: UiState<Any?>) {
                // Only Landing events open a fragment; any other UiState on this flow is ignored.
                if (event is UiState.Landing) {
                    // Each Landing event adds another LandingFragment into the container under the
                    // tag FragmentLanding. Repeated events are not filtered out here.
                    activity.addFragmentWithTransition(
                        LandingFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("from_main", false)
                                putString("source", event.route)
                            }
                        },
                        activity.binding.container.id,
                        "FragmentLanding"
                    )
                }
            }
        }
    }
}
