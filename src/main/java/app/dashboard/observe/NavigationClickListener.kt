package app.dashboard.observe

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dortevex.lens.network.model.AppConfigData
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.static_.StaticPageActivity
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import util.Status
import util.addFragmentWithTransition

/**
 * The context is cast to MainActivity or OnboardingActivity depending on clickType, so a
 * mismatched pair throws ClassCastException.
 */
class NavigationClickListener(private val context: g.f_2, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 is the crown on the main screen; any other value opens the static page from onboarding
        when (clickType) {
            0 -> {
                val mainActivity = context as MainActivity
                // The landing screen opens only once the splash config has loaded; before that,
                // the click does nothing.
                if (mainActivity.viewModel.splashState.value is Status.Content<*>) {
                    val showPackages = (mainActivity.viewModel.splashState.value as Status.Content<AppConfigData>).data.showPackages
                    // A missing camera entry or null status skips the landing screen, and so does
                    // a pending AppState or an unfinished pro check.
                    if (showPackages?.get("camera")?.status == true && !AppState.hasPending &&
                        mainActivity.viewModel.proChecked) {
                        val fragment = LandingFragment()
                        val bundle = Bundle()
                        // These arguments mark the landing screen as opened from the main crown.
                        bundle.putBoolean("from_main", true)
                        bundle.putString("source", "main_crown")
                        fragment.R(bundle)
                        // The fragment goes into the footer container under the tag
                        // "FragmentLanding".
                        addFragmentWithTransition(mainActivity, fragment, mainActivity.binding.footer.id, "FragmentLanding")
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
