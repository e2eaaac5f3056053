package app.callback

import com.dortevex.lens.ui.camera.CameraActivity

/**
 * Callback that forwards each call to the activity's resetState.
 */
class CameraRefreshAction(private val activity: CameraActivity) : () -> Unit {
    override fun invoke() {
        activity.resetState()
    }
}
