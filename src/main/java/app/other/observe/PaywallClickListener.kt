/*
 * Closes a screen or opens subscription management, chosen by type. Type 0 finishes OtherActivity,
 * type 1 runs the result view's close callback, and any other type opens the Google Play
 * subscription page from the landing fragment.
 */
package app.other.observe

import android.content.Intent
import android.net.Uri
import android.view.View
import app.landing.observe.LandingFragment
import app.lens.util.UiState
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.widget.ResultViewSeparated

class PaywallClickListener(val type: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> (owner as OtherActivity).finish()
            1 -> {
                val resultView = owner as ResultViewSeparated
                resultView.closeClick?.invoke()
            }
            else -> {
                val fragment = owner as LandingFragment
                val state = fragment.viewModel.appConfigState.value
                // Acts only once the app config is loaded. deferredSub is set before leaving, and
                // the URL is filled with the resolved package id and the app's package name.
                if (state is UiState.Success<*>) {
                    val sku = fragment.viewModel.resolvePackageId()
                    fragment.deferredSub = true
                    val pkg = fragment.requireActivity().packageName
                    val url = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(sku, pkg)
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                    fragment.startActivity(intent)
                }
            }
        }
    }
}
