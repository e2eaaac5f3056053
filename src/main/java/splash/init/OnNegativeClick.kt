package splash.init

import android.content.DialogInterface
import com.dortevex.lens.ui.splash.SplashActivity

/**
 * The update dialog's other button: a soft update lets the user go on as without an update, a
 * forced one closes the app.
 */
internal class OnNegativeClick(
    private val isSoftUpdate: Boolean,
    private val activity: SplashActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (isSoftUpdate) {
            activity.getViewModel().onFeaturesFetched { activity.updateFinisher() }
        } else {
            activity.finishAffinity()
        }
    }
}
