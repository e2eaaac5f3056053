/*
 * Handles two kinds of navigation click, chosen by the clickType passed in at construction. For
 * the crown, it opens LandingFragment with from_main set and source "main_crown", but only in one
 * case. The splash state must hold a loaded config whose "camera" package has status true, nothing
 * may be pending in AppState, and proChecked must be set. If any of these fails, the click does
 * nothing. For any other clickType, it opens StaticPageActivity with page_type 2.
 */
package app.dashboard.observe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.addFragmentWithTransition

class NavigationClickListener(private val context: AppCompatActivity, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 is the crown on the main screen; any other value opens the static page from onboarding
        when (clickType) {
            0 -> {
                // The context must be a MainActivity when clickType is 0, or this cast throws. The
                // other branch needs an OnboardingActivity in the same way.
                val mainActivity = context as MainActivity
                if (mainActivity.viewModel.splashState.value is UiState.Success<*>) {
                    val showPackages = (mainActivity.viewModel.splashState.value as UiState.Success<AppConfigData>).data.showPackages
                    // A null showPackages or a missing "camera" entry counts as disabled, because
                    // only status true passes.
                    if (showPackages?.get("camera")?.status == true && !AppState.hasPending &&
                        mainActivity.viewModel.proChecked) {
                        val fragment = LandingFragment()
                        val bundle = Bundle()
                        bundle.putBoolean("from_main", true)
                        bundle.putString("source", "main_crown")
                        fragment.arguments = bundle
                        // The fragment goes into the dashboard container under the tag
                        // "FragmentLanding".
                        mainActivity.addFragmentWithTransition(fragment, mainActivity.binding.container.id, "FragmentLanding")
                    }
                }
            }
            else -> {
                val onboardingActivity = context as OnboardingActivity
                val browserIntent =
                    Intent(onboardingActivity, StaticPageActivity::class.java)
                browserIntent.putExtra("page_type", 2)
                onboardingActivity.startActivity(browserIntent)
            }
        }
    }

}
