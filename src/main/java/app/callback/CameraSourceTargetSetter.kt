package app.callback

import com.dortevex.lens.ui.camera.CameraActivity

class CameraSourceTargetSetter(private val activity: CameraActivity) : (String, String) -> Unit {
    override fun invoke(sourceCode: String, targetCode: String) {
        // Both codes are stored together as one new pair.
        activity.viewModel.selectedTexts = Pair(sourceCode, targetCode)
    }
}
