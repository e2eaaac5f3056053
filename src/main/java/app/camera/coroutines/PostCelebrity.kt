/*
 * Sends a file and a language through the celebrity repository and writes each mapped result into
 * webDetectorResultState. The extension below lets the view model do this in one call.
 */
package app.camera.coroutines

import app.lens.camera.onPostCelebrity
import app.lens.util.toUiState
import java.io.File

class PostCelebrity(val viewModel: CameraViewModel, val language: String, val file: File) {
    suspend fun run() {
        // Each emission overwrites webDetectorResultState, so only the latest result stays visible.
        val flow = viewModel.celebrityRepository.onPostCelebrity(language, file)
        // Collecting suspends the caller until the repository flow completes.
        flow.collect { result ->
                viewModel.webDetectorResultState.value = result.toUiState()
        }
    }
}

suspend fun CameraViewModel.postCelebrity(language: String, file: File) = PostCelebrity(this, language, file).run()
