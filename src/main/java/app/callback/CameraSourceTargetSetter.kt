package app.callback

import com.dortevex.lens.ui.camera.CameraActivity

class CameraSourceTargetSetter(private val activity: CameraActivity) : (String, String) -> Unit {
    override fun invoke(sourceText: String, targetText: String) {
        // Both texts are stored together as one new pair.
        activity.viewModel.selectedTexts = Pair(sourceText, targetText)
    }
}
