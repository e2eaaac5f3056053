/*
 * Opens one of two screens on click: type 0 starts the static page with page_type 2 from
 * OtherActivity, and any other type adds a LandingFragment over CameraActivity's camera container.
 * owner must match the branch's activity class, or the cast throws.
 */
package app.other.observe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.landing.observe.LandingFragment
import app.lens.util.addFragmentWithTransition
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.ui.static_.StaticPageActivity

class FragmentLaunchClickListener(val owner: AppCompatActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = owner as OtherActivity
                val intent = Intent(activity, StaticPageActivity::class.java).apply {
                    putExtra("page_type", 2)
                }
                activity.startActivity(intent)
            }
            else -> {
                val activity = owner as CameraActivity
                val fragment = LandingFragment().apply {
                    // The arguments mark the landing screen as not opened from main and set its
                    // source to main_crown.
                    arguments = Bundle().apply {
                        putBoolean("from_main", false)
                        putString("source", "main_crown")
                    }
                }
                activity.addFragmentWithTransition(fragment, activity.binding.cameraContainer.id, "FragmentLanding")
            }
        }
    }
}
