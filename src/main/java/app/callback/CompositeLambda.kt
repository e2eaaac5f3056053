package app.callback

import com.dortevex.lens.ui.camera.CameraActivity

class CompositeLambda(
    private val mode: Int,
    private val target: Any?
) : () -> Unit {
    override fun invoke() {
        // Mode 0 refreshes the activity; any other mode does nothing.
        when (mode) {
            0 -> {
                val activity = target as CameraActivity
                activity.resetState()
            }
            else -> Unit
        }
    }
}
