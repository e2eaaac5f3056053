/*
 * Holds the pet translator texts and voice maps and checks its usage limits. The init coroutine
 * collects the repository's text flow, copies each successful result into the text fields and
 * voice maps, then emits the state to obnoLixState. decrementLimit and canTranslate both work on
 * the app config stored in AppPreferences, under the package keys petTranslationMic and
 * petTranslationResult. startLanding only sends a Landing event through startLandingEvents.
 */
package com.dortevex.lens.ui.pet_translator.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lens.util.AppState
import app.lens.util.UiState as Resource
import app.lens.util.toUiState
import app.pet.data.ObnoLixRepository as PetTranslatorTextUseCase
import app.prefs.AppPreferences as AppPrefs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ObnoLixViewModel(
    private val obnoLixTextUseCase: PetTranslatorTextUseCase,
    private val sharedPref: AppPrefs
) : ViewModel() {

    val obnoLixState: MutableStateFlow<Resource<ObnoLixData>> = MutableStateFlow(Resource.Loading)
    var resultState: MutableStateFlow<Resource<String>> = MutableStateFlow(Resource.Loading)
    val resultEvents = MutableSharedFlow<Resource<String>>()
    var tapToListenText = ""
    var listeningText = ""
    var catText = ""
    var dogText = ""
    var noDataText = ""

    val catVoices = mutableMapOf<String, String>()
    val dogVoices = mutableMapOf<String, String>()
    val startLandingEvents = MutableSharedFlow<Resource<String>>()

    init {
        viewModelScope.launch {
            obnoLixTextUseCase.getObnoLixText().collect {
                val state = it.toUiState()
                // The fields are copied only on success, so a later Loading or error state leaves
                // the last texts in place.
                if (state is Resource.Success) {
                    val data = state.data
                    tapToListenText = data.tapToListen
                    listeningText = data.listening
                    catText = data.cat
                    dogText = data.dog
                    noDataText = data.noData
                    // putAll merges rather than replaces, so keys from an earlier success that a
                    // later one lacks stay in the maps.
                    catVoices.putAll(data.voiceCat)
                    dogVoices.putAll(data.voiceDog)
                }
                obnoLixState.emit(state)
            }
        }
    }

    /**
     * Lowers the chosen package's limit by one, floored at 0. A limit of 3 becomes 2; 0 stays 0
     * because -1 fails takeIf; a present package with no limit gets 0. Nothing happens when no
     * config is stored.
     */
    fun decrementLimit(isMic: Boolean) {
        sharedPref.getAppConfig()?.let { selectedData ->
            val copy =
                if(isMic) {
                    selectedData.copy()
                        .also { it.showPackages?.get("petTranslationMic")?.limit = it.showPackages?.get("petTranslationMic")?.limit?.minus(1)?.takeIf { it >= 0 } ?: 0
                        }

                } else {
                    selectedData.copy()
                        .also { it.showPackages?.get("petTranslationResult")?.limit = it.showPackages?.get("petTranslationResult")?.limit?.minus(1)?.takeIf { it >= 0 } ?: 0
                        }
                }
            // Written back even when the package entry is absent; in that case the config is
            // unchanged.
            sharedPref.setAppConfig(copy)
        }
    }

    // true once the limit is used up and the package is enabled
    fun canTranslate(isMic: Boolean): Boolean {
        // A subscriber gets false whatever the stored limits are. With no stored config the
        // result is false, and a missing limit counts as 0.
        return if (AppState.hasPending) false
        else sharedPref.getAppConfig()?.let { selectedData ->
            if(isMic) {
                (selectedData.showPackages?.get("petTranslationMic")?.limit ?: 0).let { it <= 0 }
                        && selectedData.showPackages?.get("petTranslationMic")?.status == true
            } else {
                (selectedData.showPackages?.get("petTranslationResult")?.limit ?: 0).let { it <= 0 }
                        && selectedData.showPackages?.get("petTranslationResult")?.status == true
            }
        } ?: false
    }

    /**
     * The flow has no replay, so the event is dropped when nothing is collecting
     * startLandingEvents.
     */
    fun startLanding(source: String){
        viewModelScope.launch {
            startLandingEvents.emit(Resource.Landing(source))
        }
    }
}
