/*
 * Runs one menu action per type, casting owner to the activity, result view or fragment that
 * branch needs. Type 0 opens contact us, type 1 closes the result view, type 2 toggles the torch,
 * and any other type forwards to the landing screen's subscribe button.
 */
package app.other.observe

import android.content.Intent
import android.view.View
import app.landing.observe.LandingFragment
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.contact_us.ContactUsActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.widget.ResultViewSeparated

class MenuClickListener(val type: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = owner as OtherActivity
                activity.startActivity(Intent(activity, ContactUsActivity::class.java))
            }
            1 -> {
                val resultView = owner as ResultViewSeparated
                // If no close callback is set, the click does nothing.
                resultView.closeClick?.invoke()
            }
            2 -> {
                val activity = owner as CameraActivity
                // The view must be non-null here. Selection flips first, so isFlashOn and
                // the torch both follow the new state.
                v!!.isSelected = !v.isSelected
                activity.isFlashOn = v.isSelected
                activity.cameraController.enableTorch(v.isSelected)
            }
            else -> {
                val fragment = owner as LandingFragment
                // performClick runs the button's own listener, so both paths share one subscribe
                // flow.
                fragment.binding.subscribeNowButton.performClick()
            }
        }
    }
}
