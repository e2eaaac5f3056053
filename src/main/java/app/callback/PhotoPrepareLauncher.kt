/*
 * Starts preparePhoto in the activity's lifecycle coroutine scope with the stored uri and crop
 * flag, passing on the text each invocation receives.
 */
package app.callback

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.dortevex.lens.ui.camera.CameraActivity
import kotlinx.coroutines.launch

class PhotoPrepareLauncher(
    private val activity: CameraActivity,
    private val uri: Uri,
    private val useOverlayCrop: Boolean
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.lifecycleScope.launch {
            preparePhoto(activity, uri, useOverlayCrop, text)
        }
    }
}
