/*
 * Hosts a screen built from SubscribeBaseBinding. onCreate sets the content view, starts the
 * Mobile Ads SDK, attaches a listener to six views, runs onObserve, then sets the subscribe button
 * and divider from AppState.hasPending. A landing fragment can hold back a back press.
 */
package com.dortevex.lens.ui.other

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.gms.ads.MobileAds
import app.databinding.SubscribeBaseBinding
import app.landing.observe.LandingFragment
import app.base.BaseInjectActivity as BaseActivity
import app.other.observe.FormClickListener
import app.other.observe.FragmentLaunchClickListener
import app.other.observe.MenuClickListener
import app.other.observe.NavigationClickListener
import app.other.observe.onObserve
import app.other.observe.PageLinkClickListener
import app.other.observe.PaywallClickListener
import app.lens.util.AppState
import com.dortevex.lens.ui.other.data.OtherViewModel

class OtherActivity : BaseActivity() {

    val viewModel: OtherViewModel by viewModels()

    /**
     * Set in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SubscribeBaseBinding

    override fun onBackPressed() {
        // With a non-empty back stack, a LandingFragment tagged FragmentLanding whose
        // handleBackPress returns false swallows the press. A missing fragment, another type, or
        // true falls through to super.
        if (supportFragmentManager.backStackEntryCount != 0) {
            if (supportFragmentManager.findFragmentByTag("FragmentLanding")
                .let { it is LandingFragment && !it.handleBackPress() }
            ) return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(SubscribeBaseBinding.inflate(layoutInflater)) {
            binding = this

            setContentView(root)
        }

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this)

        binding.apply {

            close.setOnClickListener(PaywallClickListener(0, this@OtherActivity))
            contact.setOnClickListener(MenuClickListener(0, this@OtherActivity))
            title.setOnClickListener(PageLinkClickListener(this@OtherActivity, 0))
            privacy.setOnClickListener(FormClickListener(this@OtherActivity, 0))
            terms.setOnClickListener(FragmentLaunchClickListener(this@OtherActivity, 0))
            subscribe.setOnClickListener(NavigationClickListener(this@OtherActivity, 0))

        }

        onObserve()

        binding.apply {

            // hasPending is read once here: true hides subscribe and removes the divider from
            // layout, and later changes are not applied by this method.
            subscribe.isVisible = !AppState.hasPending
            divider.isGone = AppState.hasPending

        }

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
