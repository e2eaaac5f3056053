package app.callback2

import com.dortevex.lens.ui.camera.CameraActivity

/**
 * Callback that forwards each call to the activity's onRefreshRequested.
 */
class CameraRefreshAction(private val activity: CameraActivity) : () -> Unit {
    override fun invoke() {
        activity.onRefreshRequested()
    }
}
