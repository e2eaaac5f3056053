/*
 * Turns an onboarding page position into that page's content and emits it once as a success
 * result. Each position reads its own cache field. A built-in default page is used when that field
 * is null, so an empty cache still yields content.
 */
package app.onboarding

import app.cache.AppCache
import com.dortevex.lens.ui.onboarding.data.OnBoardingData
import app.repository.ScreenRepository
import kotlinx.coroutines.flow.FlowCollector
import app.lens.util.ApiResult

/**
 * Only positions 0 to 3 are valid; any other position throws IllegalStateException before
 * anything is emitted.
 */
class OnBoardingDataByPositionFetcher(val repository: ScreenRepository, val position: Int) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<OnBoardingData>>) {
        val onBoardingData = when (position) {
            // Position 0 is object recognition; its default carries four sample labels.
            0 -> AppCache.objectRecognition
                ?: OnBoardingData(
                    listOf("Red Ponya", "Red Panda", "Cat Bear", "Ailurus Fulgens"),
                    "Object Recognition",
                    "Shoot any object and let \nLens identifiy it for you."
                )
            1 -> AppCache.celebrityRecognition
                ?: OnBoardingData(
                    listOf(
                        "Queen's Gambit",
                        "Beth Harmon",
                        "Actress",
                        "Anya Taylor-Joy"
                    ),
                    "Celebrity Recognition",
                    "Shoot any object and let \nLens identifiy it for you."
                )
            // The text and pets pages default to an empty label list, so consumers must handle
            // zero labels.
            2 -> AppCache.textRecognition
                ?: OnBoardingData(
                    emptyList(),
                    "Text Recognition",
                    "Shoot any object and let \nLens identifiy it for you."
                )
            3 -> AppCache.petsInteraction
                ?: OnBoardingData(
                    emptyList(),
                    "Interact With Your Pets",
                    "Clic predefined words that\nyou pets may understand you."
                )
            else -> throw IllegalStateException("wrong position $position")
        }
        // Reached only for positions 0 to 3, and no loading result comes before this single
        // emission.
        collector.emit(ApiResult.ApiResultSuccess(onBoardingData))
    }
}
