/*
 * Hosts the dashboard screen. It inflates the binding, wires the premium and menu buttons to click
 * listeners, starts an observer coroutine tied to the activity's lifecycle, initializes the Mobile
 * Ads SDK and attaches a full-screen callback to any interstitial already held in AdConfig. The
 * resumed flag is true only between onResume and onPause. On each resume, a stored app config with
 * showRating.main set is rewritten and a Play in-app review flow is requested. Back presses can be
 * vetoed by a LandingFragment registered under the tag FragmentLanding.
 */
package com.dortevex.lens.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import app.ads.AdConfig
import app.camera.MainReviewListener
import app.dashboard.DashboardViewModel
import app.databinding.DashboardBindingBase
import app.landing.observe.LandingFragment
import app.dashboard.observe.InterstitialAdListener
import app.dashboard.observe.NavigationClickListener
import app.dashboard.observe.OnObserveCoroutine
import app.base.BaseInjectActivity
import app.ui.results.DispatchClickListener
import app.lens.util.AppState

import com.google.android.gms.ads.MobileAds
import com.google.android.play.core.review.ReviewManagerFactory
import com.dortevex.lens.ui.splash.SplashActivity

import kotlinx.coroutines.launch

class MainActivity : BaseInjectActivity() {

    /**
     * Assigned first thing in onCreate, ahead of super.onCreate.
     */
    lateinit var binding: DashboardBindingBase
    val viewModel by viewModels<DashboardViewModel>()
    var resumed: Boolean = false

    override fun onBackPressed() {
        // With an empty back stack, default back handling always runs. Otherwise a LandingFragment
        // found by tag decides through handleBackPress, and any other or missing fragment lets it
        // run.
        val handleBack = if (supportFragmentManager.backStackEntryCount != 0) {
            val topFragment = supportFragmentManager.findFragmentByTag("FragmentLanding")
            when (topFragment) {
                is LandingFragment -> topFragment.handleBackPress()
                else -> true
            }
        } else true

        if (handleBack) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DashboardBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        // A non-null state means the activity is being recreated, so the clear-task and new-task
        // flags relaunch SplashActivity as the root of a fresh task. The rest of onCreate still
        // runs.
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        super.onCreate(savedInstanceState)
        binding.premiumButton.setOnClickListener(NavigationClickListener(this, 0))
        binding.menuButton.setOnClickListener(DispatchClickListener(this, 1))

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { OnObserveCoroutine(this@MainActivity)() }

        MobileAds.initialize(this)

        binding.premiumButton.visibility =
            if (AppState.hasPending) View.GONE else View.VISIBLE

        // Nothing is attached if no interstitial is held yet.
        AdConfig.interstitialAd?.setFullScreenContentCallback(
            InterstitialAdListener(
                this@MainActivity
            )
        )
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        viewModel.sharedPref.getAppConfig()?.let {
            if (it.showRating.main) {
                // The updated config is saved before the review flow is requested.
                viewModel.sharedPref.setAppConfig(AppState.applyRatingPrompt(it, 2))
                val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener(
                    MainReviewListener(
                        reviewManager,
                        this
                    )
                )
            }
        }
    }
}
