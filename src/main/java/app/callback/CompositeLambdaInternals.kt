/*
 * Dispatches a no-argument callback on mode. Mode 0 asks a CameraActivity to refresh. Any other
 * mode produces a file and claims its absolute path in a set that is shared under a common lock.
 */
package app.callback

import com.dortevex.lens.ui.camera.CameraActivity
import java.io.File

class CompositeLambda(
    private val mode: Int,
    private val target: Any?
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val activity = target as CameraActivity
                activity.onRefreshRequested()
                Unit
            }
            else -> {
                val receiver = target as r0.m_2<*>
                val file = receiver.a.invoke() as File
                val absolutePath = file.absolutePath
                // Only one store may be active per file at a time
                synchronized(r0.m_2.x) {
                    val activeFiles = r0.m_2.w
                    if (activeFiles.contains(absolutePath)) {
                        // The throw comes before the add, so a rejected claim leaves the set
                        // unchanged and the earlier claimant keeps the path.
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: " + file +
                                ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                    activeFiles.add(absolutePath)
                }
                // For every mode but 0, the file itself is the result.
                file
            }
        }
    }
}
