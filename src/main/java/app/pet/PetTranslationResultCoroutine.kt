package app.pet

import com.dortevex.lens.ui.pet_translator.data.ObnoLixViewModel

/**
 * After a purchase on the result landing, hands the translation that the landing held back to the
 * screen again, which now shows it.
 */
suspend fun PetTranslationResultCoroutine(viewModel: ObnoLixViewModel) {
    viewModel.resultEvents.emit(viewModel.resultState.value)
}
