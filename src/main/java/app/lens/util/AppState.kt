package app.lens.util

import com.dortevex.lens.network.model.AppConfigData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Singleton object that holds application-wide state flags and values.
 */
object AppState {

    /** The push token waiting to be posted */
    var pushToken: String? = null
    
    /** Flag indicating if there's a pending value */
    var hasPending = false
    
    /** Flag indicating if processing is paused */
    var isPaused = false

    var isAdjustActive = false
    
    var isAdjustDeepLink = false
    
    /** The advertising id */
    var advertisingId = "123"
    
    /** StateFlow for reactive state changes */
    val stateFlow = MutableStateFlow(false)
    
    /** The translation target language code */
    var targetLanguageCode: String = ""
    
    /** The highest pet voice animation count */
    var maxAnimVoice = 0

    /** The Adjust app token */
    var adjustAppToken = "YOUR_API_KEY"

    /** Set back to `true` when [resetTimer] finishes */
    var canShowPrompt = true
    
    /** Timer for resetting [canShowPrompt] */
    var resetTimer: FlagResetTimer? = null

    var interstitialCount = 0

    /** How many phrases each pet voice label has (keys voice.cat.<label>0 to voice.cat.<label>3) */
    var voiceVariants = 4

    /**
     * Applies rating prompt flags to a copy of the app configuration based on the prompt type.
     *
     * @param data The app configuration data to copy
     * @param type The type of rating prompt to disable (0 onboarding, 1 last onboarding, 2 main)
     * @return Copied configuration data with the matching flag cleared
     */
    fun applyRatingPrompt(data: AppConfigData, type: Int): AppConfigData {
        return data.copy(showRating = data.showRating.copy()).apply {
            when (type) {
                0 -> {
                    this.showRating.onboarding = false
                }

                1 -> {
                    this.showRating.lastOnboarding = false
                }

                2 -> {
                    this.showRating.main = false
                }

            }
        }
    }

    /**
     * Determines if the application is currently in an active state.
     *
     * @return `true` if there is a pending value but processing is not paused, `false` otherwise
     */
    fun isActive() = hasPending && !isPaused
}
