/*
 * Shows the guidelines onboarding page with a shrink-then-grow entry effect. onCreateView stores
 * the binding, and onViewCreated shrinks the root to 80% in 200 ms. The first onStart grows it
 * back over 750 ms, after which ScaleAnimationListener starts the pulse layout. That same first
 * onStart may save an updated app config and request an in-app review.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.base.BaseInjectFragment
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.camera.OnboardingReviewListener
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import app.databinding.OnBoardingGuidelinesBaseBinding
import app.prefs.AppPreferences
import app.lens.util.AppState
import com.google.android.play.core.review.ReviewManagerFactory

class OnboardingFragment4 : BaseInjectFragment() {
    /**
     * Set in onCreateView. onViewCreated, onStart and the animation listener read it, so reading
     * it before then throws.
     */
    private lateinit var binding: OnBoardingGuidelinesBaseBinding
    /**
     * Guards onStart so that the entry animation and the rating check run once per fragment instance.
     */
    private var animationStarted = false
    /**
     * Attached only to the grow animation in onStart, so the pulse starts only after that
     * animation ends.
     */
    private val animationListener: ScaleAnimationListener = ScaleAnimationListener()
    /**
     * Must be assigned before onStart, which reads and saves the app config through it.
     */
    lateinit var sharedPref: AppPreferences

    inner class ScaleAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(
            animation: Animation?
        ) {
            binding.pulseLayout.startPulse()
        }

        override fun onAnimationRepeat(
            animation: Animation?
        ) {
        }

        override fun onAnimationStart(
            animation: Animation?
        ) {
        }
    }

    override fun onStart() {
        super.onStart()
        if (!animationStarted) {
            animationStarted = true
            // Grows from 0.8 to 1.0 about the view's centre (pivots at 0.5 of its own size),
            // undoing the shrink from onViewCreated.
            binding.constraintRoot.startAnimation(ScaleAnimation(
                0.8f,
                1.0f,
                0.8f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                fillAfter = true
                duration = 750L
                setAnimationListener(null)
                setAnimationListener(this@OnboardingFragment4.animationListener)
            })
            // Asks for a review once, when the config requests it on the last onboarding page.
            val appConfig = sharedPref.getAppConfig()
            // A null config skips both the saved update and the review request; the updated config
            // is saved before the review flow is requested.
            if (appConfig != null && appConfig.showRating.lastOnboarding) {
                sharedPref.setAppConfig(
                    AppState.applyRatingPrompt(
                        appConfig,
                        1
                    )
                )
                val onboardingActivity = requireActivity() as OnboardingActivity
                // Falls back to the activity itself when applicationContext is null.
                val applicationContext = onboardingActivity.applicationContext ?: onboardingActivity
                val reviewManager = ReviewManagerFactory.create(applicationContext)
                val reviewRequest = reviewManager.requestReviewFlow()
                // The request completes asynchronously; the listener gets the manager, the value 3
                // and the activity to act on the result.
                reviewRequest.addOnCompleteListener(OnboardingReviewListener(reviewManager, 3, onboardingActivity))
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        // Shrinks the root to 80% about its centre; fillAfter holds that size until onStart's grow
        // animation replaces this one.
        binding.constraintRoot.startAnimation(ScaleAnimation(
            1.0f,
            0.8f,
            1.0f,
            0.8f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            fillAfter = true
            duration = 200L
            setAnimationListener(null)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = OnBoardingGuidelinesBaseBinding.inflate(
        inflater,
        container,
        false
    ).apply {
        this@OnboardingFragment4.binding = this
    }.root
}
