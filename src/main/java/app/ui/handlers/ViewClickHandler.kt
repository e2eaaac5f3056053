/*
 * Routes a click, by mode, to one of three screens. On the pet translator, the mic either starts a
 * landing flow or starts the pulse and decrements a limit. On the camera screen, it opens an image
 * picker. In onboarding, it either advances the pager or, from the last page, records completion
 * and opens the main screen.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity

/**
 * mode fixes the type activity must have: 0 ObnoLixActivity, 1 CameraActivity, anything else
 * OnboardingActivity. A mismatch throws ClassCastException.
 */
class ViewClickHandler(
    val activity: AppCompatActivity,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> handleMicClick(activity as ObnoLixActivity)
            1 ->  handlePickImageEvent(activity as CameraActivity)
            else -> handleOnboardingClick(activity as OnboardingActivity)
        }
    }

    private fun handleMicClick(activity: ObnoLixActivity) {
        // When canTranslate(true) is true, startLanding gets the source tag; otherwise the pulse
        // animation starts and decrementLimit(true) runs instead.
        if (activity.viewModel.canTranslate(true)) {
            activity.viewModel.startLanding("petTranslationMic")
        } else {
            activity.binding.pulseLayout.startPulse()
            activity.viewModel.decrementLimit(true)
        }
    }

    /**
     * Any image MIME type is accepted; the picked result goes to whatever callback was registered
     * with pickImageLauncher.
     */
    private fun handlePickImageEvent(activity: CameraActivity) =
        activity.pickImageLauncher.launch("image/*")

    private fun handleOnboardingClick(activity: OnboardingActivity) {
        val pagerAdapter = activity.pagerAdapter
        val position = pagerAdapter.currentPosition
        // the last onboarding page finishes the flow
        if (position == 3) {
            Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
            Analytics.logEvent("Onboarding_complete", Bundle(), false)
            // The flag is saved before MainActivity starts.
            activity.sharedPref.markOnboardingShown()
            Intent(activity, MainActivity::class.java).run {
                // NEW_TASK is required for CLEAR_TASK; together they clear the existing task,
                // onboarding included, so Back from MainActivity cannot return here.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
        } else {
            // Example: from page 1, the adapter position and the pager move to page 2. The adapter
            // is updated first, so fetchByPosition reads 2.
            val nextPosition = position + 1
            pagerAdapter.currentPosition = nextPosition
            activity.binding.pager.setCurrentItem(nextPosition)
            val viewModel = activity.viewModel
            viewModel.fetchByPosition(
                position = activity.pagerAdapter.currentPosition
            )
        }
    }

}
