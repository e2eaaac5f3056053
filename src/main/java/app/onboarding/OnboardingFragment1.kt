/*
 * Runs the first onboarding slide: on its first start the image scales up, and the end of that
 * animation reveals text1, after which each text's animation end reveals the next, up to text4,
 * ending in a log message. The four texts come from the activity-scoped view model's position
 * state, which is collected only while the fragment is started. On that same first start, if the
 * stored app config enables rating during onboarding, the config is rewritten through
 * AppState.applyRatingPrompt. A Play in-app review request is then started, and its completion is
 * handed to OnboardingReviewListener.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.activityViewModels
import app.base.BaseInjectFragment as BaseFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.OnboardingReviewListener
import app.databinding.OnboardingSlideBaseBinding
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.applyScaleUpAnimation
import app.onboarding.OnBoardingViewModel
import app.prefs.AppPreferences
import com.google.android.play.core.review.ReviewManagerFactory
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.launch
import logging.Logger

class OnboardingFragment1 : BaseFragment() {

    /**
     * Assigned in onCreateView and read by onStart, the animation listeners and the state
     * collector, so all of them rely on onCreateView having run first.
     */
    private lateinit var binding: OnboardingSlideBaseBinding

    /**
     * Kept for the life of this fragment instance, so coming back from the background does not
     * replay the scale and text animations or request another review.
     */
    private var animationStarted = false

    private val viewModel: OnBoardingViewModel by activityViewModels()
    lateinit var sharedPref: AppPreferences

    /**
     * The end of the image's scale-up is the first link of the text reveal chain whose later links
     * are set up in onViewCreated.
     */
    private val scaleAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // Called when scale animation completes
            binding.text1.showWithAnimation() // Start showing the first text with animation
        }

        override fun onAnimationRepeat(animation: Animation?) {}

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = OnboardingSlideBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (animationStarted) return // Prevent animation from starting again

        animationStarted = true
        val image = binding.image
        // Start the scale animation
        image.applyScaleUpAnimation(scaleAnimationListener)

        // Because this comes after the animation guard, the rating check also runs at most once
        // per fragment instance.
        val appConfig = sharedPref.getAppConfig()

        // A missing config skips the review request entirely, the same as a config whose
        // onboarding rating flag is off.
        if (appConfig != null && appConfig.showRating.onboarding) {
            sharedPref.setAppConfig(
                AppState.applyRatingPrompt(
                    appConfig,
                    0
                )
            )
            // The cast requires the host to be OnboardingActivity, and any other host throws
            // ClassCastException here.
            val onboardingActivity = requireActivity() as OnboardingActivity
            val manager = ReviewManagerFactory.create(onboardingActivity)
            val requestReviewFlow = manager.requestReviewFlow()
            // requestReviewFlow is asynchronous; its result is handled by OnboardingReviewListener, not here.
            requestReviewFlow.addOnCompleteListener(OnboardingReviewListener(manager, 3, onboardingActivity))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Each text starts the next one only when its own animation ends, so text2 to text4 appear
        // one after another and only after the scale listener has shown text1.
        binding.text1.setAnimationEndListener {

            binding.text2.showWithAnimation()
        }
        binding.text2.setAnimationEndListener {

            binding.text3.showWithAnimation()
        }
        binding.text3.setAnimationEndListener {
            binding.text4.showWithAnimation()
        }

        binding.text4.setAnimationEndListener {

            Logger.forest.logMessage("OnboardingAnimations are done")
        }

        // Tied to STARTED, so collection is cancelled when the fragment stops and restarts from
        // scratch on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.positionState.collect {
                    // Only Success states change the texts, and loading or error states leave the
                    // current text as it is.
                    when (it) {
                        is UiState.Success -> {

                            // Example: a list of five items a, b, c, d, e sets text1 to text4 to
                            // b, c, d, e, while a list of three fills only text1 and text2 and
                            // leaves text3 and text4 unchanged.
                            val objectList = it.data.objectList
                            // Index 0 is never shown and items past index 4 are ignored.
                            objectList.forEachIndexed { index, text ->
                                when (index) {
                                    1 -> {
                                        // A null entry clears the view through orEmpty instead of
                                        // keeping the earlier text.
                                        binding.text1.setText(text.orEmpty())
                                    }
                                    2 -> {
                                        binding.text2.setText(text.orEmpty())
                                    }
                                    3 -> {
                                        binding.text3.setText(text.orEmpty())
                                    }
                                    4 -> {
                                        binding.text4.setText(text.orEmpty())
                                    }
                                }

                            }
                        }
                        else -> {}
                    }

                }
            }
        }
    }

}
