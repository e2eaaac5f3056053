/*
 * Validates a captured image according to the selected tab and reports through onResult or the
 * view model's errorFlow. Tab 3 checks face detection, tab 1 runs text recognition, and any other
 * tab reports an empty string at once. Error texts come from resultTextsState and contentState,
 * which the fetch jobs fill. If those states are not yet Success, no error is emitted and onResult
 * is not called.
 */
package app.camera.coroutines

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.callback.CallbackLambda
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import app.lens.util.UiState
import com.dortevex.lens.network.model.response.AlertAppData
import com.dortevex.lens.ui.camera.data.ResultData
import kotlinx.coroutines.launch

class ImageValidationTask(
    val viewModel: CameraViewModel,
    val onResult: (String) -> Unit,
    val toInputImage: (Uri) -> Any,
    val uri: Uri
) : Runnable {

    override fun run() {
        val currentTab = viewModel.selectedIndexState.value
        if (currentTab == 3) {
            // A detected face counts as valid, which is signalled by an empty result string.
            if (viewModel.isFaceDetected) {
                onResult.invoke("")
                return
            }
            val overlayState = viewModel.resultTextsState.value
            if (overlayState is UiState.Success<*>) {
                // errorFlow.emit suspends, so it runs in a coroutine on viewModelScope.
                viewModel.viewModelScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    val state = viewModel.resultTextsState.value as UiState.Success<ResultData>
                    val nationNoFace = state.data.nationNoFace
                    viewModel.errorFlow.emit(nationNoFace)
                }
            }
        } else if (currentTab == 1) {
            // The converter returns Any; it must produce an InputImage, or this cast throws.
            val image = toInputImage.invoke(uri) as InputImage
            // Receives whether recognition succeeded and the recognized text
            val consumer = object : (Boolean, String) -> Unit {
                override fun invoke(success: Boolean, text: String) {
                    if (success && text.length > 0) {
                        onResult.invoke(text)
                        return
                    }
                    val contentState = viewModel.contentState.value
                    if (contentState is UiState.Success<*>) {
                        viewModel.viewModelScope.launch {
                            @Suppress("UNCHECKED_CAST")
                            val contentState2 = viewModel.contentState.value as UiState.Success<AlertAppData>
                            val textNotFound = contentState2.data.textNotFound
                            viewModel.errorFlow.emit(textNotFound)
                        }
                    }
                }
            }
            val textRecognizer = viewModel.textRecognizerHolder.recognizer
            val textTask = textRecognizer.process(image)
            // Success is handled on the main thread through CallbackLambda kind 0, which passes
            // lowercased, newline-free text to the consumer.
            textTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { CallbackLambda(0, consumer).invoke(it) }
            // A failure is treated like empty text, so the consumer falls through to the
            // textNotFound error.
            textTask.addOnFailureListener { consumer.invoke(false, "") }
        } else {
            onResult.invoke("")
        }
    }
}
