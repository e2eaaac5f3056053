/*
 * Re-sends the current tab's request in the newly selected language, after a 100 ms delay. The tab
 * index in selectedIndexState picks which input and which result state to use. A request is
 * re-sent only when that result state is not Idle. If shouldShowPackage is true, startLanding with
 * getCurrentFeatureType runs in place of the request; otherwise the matching call is launched and
 * stored in job.
 */
package app.camera.coroutines

import androidx.lifecycle.viewModelScope
import app.lens.util.UiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CameraViewModel.requestByLanguageChange() {
    // Wait briefly before re-requesting
    delay(100)

    // If selectedLanguage is null, nothing is re-sent for any tab.
    selectedLanguage?.let { language ->
        when (selectedIndexState.value) {
            // Tabs 0 and 2 share the captured file and the first result state. Tab 1 uses
            // textToTranslate and the third state. Other tabs use the second state.
            2 -> {
                tempFile?.let {
                    // An Idle result state means this tab has no earlier request, so a language
                    // change leaves it untouched.
                    if (webDetectorResultState.value !is UiState.Idle) {
                        if (shouldShowPackage())
                            startLanding(url = getCurrentFeatureType())
                        else {
                            // job keeps the launched job, which runs in viewModelScope
                            // rather than the caller's scope.
                            job = viewModelScope.launch {
                                // Tab 2 sends the same tempFile to postCelebrity, while tab 0
                                // sends it to postWebDetector.
                                postCelebrity(
                                    language = language.lang,
                                    file = it
                                )
                            }
                        }
                    }
                }
            }

            0 -> tempFile?.let {
                if (webDetectorResultState.value !is UiState.Idle) {
                    if (shouldShowPackage())
                        startLanding(url = getCurrentFeatureType())
                    else {
                        job = viewModelScope.launch {
                            postWebDetector(
                                language = language.lang,
                                file = it
                            )
                        }
                    }
                }
            }

            // Tab 1 re-sends nothing when textToTranslate is null.
            1 -> textToTranslate?.let {
                if (translationResultState.value !is UiState.Idle)
                    if (shouldShowPackage())
                        startLanding(url = getCurrentFeatureType())
                    else job = viewModelScope.launch {
                        translateText(
                            language = language.lang,
                            text = it
                        )
                    }
            }

            else -> tempFile?.let { photoFile ->
                if (detailedDetectorResultState.value !is UiState.Idle)
                    if (shouldShowPackage()) startLanding(
                        url = getCurrentFeatureType()
                    )
                    else {
                        // For any other tab, the feature is the one whose order converts to the
                        // tab index; for example, index 3 matches a feature whose order gives 3.
                        val type = getFeatureList().firstOrNull { it.order?.toInt() == selectedIndexState.value }
                        // If no feature matches the index, no request is launched and job is left
                        // as it was.
                        type?.let {
                            job = viewModelScope.launch {
                                postDetailedDetector(
                                    language = language.lang,
                                    file = photoFile,
                                    feature = it
                                )
                            }
                        }

                    }
            }
        }
    }
}
