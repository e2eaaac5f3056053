package app.camera.coroutines

import app.lens.camera.OnPostCelebrityCoroutine
import com.dortevex.lens.base.toUiState
import kotlinx.coroutines.flow.flow
import java.io.File

class PostCelebrity(val viewModel: CameraViewModel, val celebrityName: String, val file: File) {
    suspend fun run() {
        // Each emission overwrites firstResultState, so only the latest result stays visible.
        val flow = flow(OnPostCelebrityCoroutine(viewModel.uploader, celebrityName, file))
        flow.collect { result ->
                viewModel.firstResultState.value = result.toUiState()
        }
    }
}
