/*
 * Builds an onboarding screen that users cannot swipe: a pager whose tabs only mark the current
 * page, with the next, privacy and terms clicks handed to helper listeners. onCreate attaches the
 * adapter before TabLayoutMediator so the tabs exist when they are restyled. onResume starts a
 * pulse loop after one second, and onPause removes the pending callback so the loop stops while
 * the screen is in the background. Each tick runs a fresh ValueAnimator and stores it in animator
 * so the next tick can cancel it.
 */
package com.dortevex.lens.ui.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseInjectActivity
import app.base.OnboardingAnimationListener
import app.base.OnboardingObserver
import app.base.OnboardingPagerAdapter
import app.base.StaticPageOpenListener
import app.dashboard.observe.NavigationClickListener
import app.databinding.OnboardingBaseBinding
import app.onboarding.OnBoardingViewModel
import app.prefs.AppPreferences
import app.ui.handlers.ViewClickHandler
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardingActivity : BaseInjectActivity() {

    val viewModel: OnBoardingViewModel by viewModels()
    /**
     * Uses the main looper, so the pulse callbacks and animator start on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var animator: ValueAnimator? = null

    @Inject
    lateinit var sharedPref: AppPreferences

    lateinit var binding: OnboardingBaseBinding
    lateinit var pagerAdapter: OnboardingPagerAdapter

    companion object {
        private const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OnboardingBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagerAdapter = OnboardingPagerAdapter(this)
        with(binding) {
            pager.adapter = pagerAdapter
            // The configurator is empty, so each page gets one tab with no text or icon.
            TabLayoutMediator(tabLayout, pager) { _, _ -> }
                .attach()
            // Swiping is disabled, so pages change only from code.
            pager.isUserInputEnabled = false
            // Keeps up to four pages built on each side of the current page, so they are not
            // recreated when the page changes.
            pager.offscreenPageLimit = 4
            // Tabs only act as page indicators: disable them and space them apart
            for (i in 0 until tabLayout.tabCount) {
                // Child 0 of the TabLayout is its internal tab strip, and child i of that strip is
                // the i-th tab view.
                val tab = (tabLayout.getChildAt(DEFAULT_TAB_INDEX) as ViewGroup).getChildAt(i)
                tab.isEnabled = false
                val tabMarginParams = tab.layoutParams as ViewGroup.MarginLayoutParams
                // Sets a right margin of 10 raw pixels, not dp, between tabs.
                tabMarginParams.setMargins(0, 0, 10, 0)
                tab.requestLayout()
            }
            nextButton.setOnClickListener(ViewClickHandler(this@OnboardingActivity, 2))
            privacyLink.setOnClickListener(
                StaticPageOpenListener(this@OnboardingActivity)
            )
            termsLink.setOnClickListener(
                NavigationClickListener(this@OnboardingActivity, 1)
            )
        }
        lifecycleScope.launch { OnboardingObserver(this@OnboardingActivity) }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(pulseRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The first pulse starts one second after resume, and onPause removes it again.
        handler.postDelayed(pulseRunnable, 1000)
    }

    // Runs a one-second 0 -> 1 -> 0 animation and reschedules itself every second
    private val pulseRunnable: Runnable = object : Runnable {
        override fun run() {
            // Stops the previous run so that two animators never drive the listener at once.
            animator?.cancel()
            val animator =
                ValueAnimator.ofFloat(0f, 1f, 0f)
            // The value reaches its peak of 1 at the 500 ms midpoint.
            animator.duration = 1000
            animator.addUpdateListener(OnboardingAnimationListener(this@OnboardingActivity))
            animator.start()
            this@OnboardingActivity.animator = animator
            // The repost delay equals the animation duration, so the pulses run back to back.
            handler.postDelayed(this, 1000)
        }
    }
}
