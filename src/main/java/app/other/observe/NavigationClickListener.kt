/*
 * Performs a navigation step chosen by type, casting owner to that branch's activity. Type 0 adds
 * a LandingFragment over OtherActivity's container, type 1 closes the static page, and any other
 * type shows the language picker on the camera screen.
 */
package app.other.observe

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.landing.observe.LandingFragment
import app.lens.util.addFragmentWithTransition
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import languages.LanguagesFragment

class NavigationClickListener(val owner: AppCompatActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = owner as OtherActivity
                val fragment = LandingFragment().apply {
                    // The landing arguments mark it as not opened from main, with source other.
                    arguments = Bundle().apply {
                        putBoolean("from_main", false)
                        putString("source", "other")
                    }
                }
                activity.addFragmentWithTransition(fragment, activity.binding.container.id, "FragmentLanding")
            }
            1 -> {
                val activity = owner as StaticPageActivity
                activity.finish()
            }
            else -> {
                val activity = owner as CameraActivity
                // With no languages loaded the click is ignored, and the picker is added without a
                // tag.
                if (activity.languages.isNotEmpty()) {
                    activity.addFragmentWithTransition(LanguagesFragment(), activity.binding.cameraContainer.id, null)
                }
            }
        }
    }
}
