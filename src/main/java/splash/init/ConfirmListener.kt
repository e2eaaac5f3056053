package splash.init

import com.dortevex.lens.ui.splash.SplashActivity

/**
 * The splash error dialog's button: the app cannot start, so it closes.
 */
internal class ConfirmListener(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}
