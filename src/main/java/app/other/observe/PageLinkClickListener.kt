/*
 * Handles links whose owner is any KeyEvent.Callback, so both activities and the
 * ResultViewSeparated view can be passed in. Type 0 opens the static page with page_type 3, type 1
 * toggles a result view between full and short text, type 2 reuses the toolbar's language click,
 * and any other type closes contact us.
 */
package app.other.observe

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import com.dortevex.lens.widget.ResultViewSeparated

class PageLinkClickListener(val owner: KeyEvent.Callback, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = owner as OtherActivity
                val intent = Intent(activity, StaticPageActivity::class.java).apply {
                    putExtra("page_type", 3)
                }
                activity.startActivity(intent)
            }
            1 -> {
                val resultView = owner as ResultViewSeparated
                // The flag flips first, so the expanded view shows originalText and the collapsed
                // one shows subtitle.
                resultView.expanded = !resultView.expanded
                if (resultView.expanded) {
                    resultView.translatedText.text = resultView.originalText
                } else {
                    resultView.translatedText.text = resultView.subtitle
                }
            }
            2 -> {
                val activity = owner as CameraActivity
                activity.binding.toolbar.languageContainer.performClick()
            }
            else -> {
                val activity = owner as ContactUsActivity
                activity.finish()
            }
        }
    }
}
