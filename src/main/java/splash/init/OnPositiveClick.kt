/*
 * Opens the store listing for the running package, first through a market: URI for an installed
 * store app.
 */
package splash.init

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.dortevex.lens.ui.splash.SplashActivity

/**
 * The update dialog's update button: opens the app's store page.
 */
internal class OnPositiveClick(private val activity: SplashActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            // When no activity handles the market: URI, the same listing is opened over https,
            // which a browser can handle.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
            )
        }
    }
}
