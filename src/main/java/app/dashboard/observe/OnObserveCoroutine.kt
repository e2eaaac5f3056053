/*
 * Binds the dashboard activity's screen to several state streams while its lifecycle is at least
 * CREATED. Invoking the class suspends in repeatOnLifecycle. That call starts one child coroutine
 * per stream, cancels them all when the lifecycle falls below CREATED, and starts them again on
 * return. Each coroutine reads the activity's viewModel or the shared AdConfig and AppState
 * objects and writes into activity.binding or the fragment manager. The coroutines run
 * independently, so the order of their updates is not fixed.
 */
package app.dashboard.observe

import android.os.Bundle
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdConfig
import app.ads.AdEvent
import app.landing.observe.LandingFragment
import app.lens.util.AppState
import app.lens.util.GridSpacingDecoration
import app.lens.util.UiState
import app.lens.util.addFragmentWithTransition
import app.lens.util.clearItemDecorations
import app.repository.FeatureComparator
import app.repository.FeatureOrderComparator
import app.adjust.BoolRes
import app.adjust.DimenRes
import app.adjust.DrawableRes
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.dortevex.lens.ui.dashboard.DashboardButtonData
import com.dortevex.lens.ui.dashboard.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OnObserveCoroutine(private val activity: MainActivity) {

    /**
     * Suspends the caller until the lifecycle is destroyed, so this must be launched from a
     * coroutine rather than awaited inline.
     */
    suspend operator fun invoke() = activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Each progress emission reloads both images, with the menu icon following 100 ms later.
        // Because collect is sequential, emissions that arrive during the delay wait their turn.
        launch { activity.viewModel.progressState.collect { Glide.with(activity.binding.image).load(DrawableRes.bg_dashboard).into(activity.binding.image); delay(100); Glide.with(activity.binding.menuButton).load(DrawableRes.ic_hamburger).into(activity.binding.menuButton) } }
        launch {
            activity.viewModel.landingState.collect {
                // A Landing event is ignored while any back stack entry exists, so repeated
                // events do not stack landing fragments.
                if (it is UiState.Landing && activity.supportFragmentManager.backStackEntryCount == 0) {
                    // The route goes to the fragment as the "source" argument, alongside a fixed
                    // "from_main" flag of true.
                    val source = it.route
                    activity.addFragmentWithTransition(
                        fragment = LandingFragment().apply {
                            arguments = Bundle().apply {
                                putBoolean("from_main", true)
                                putString("source", source)
                            }
                        },
                        containerViewId = activity.binding.container.id,
                        tag = "FragmentLanding"
                    )
                }
            }
        }
        launch {
            AdConfig.adEvents.collect {
                if (it is AdEvent.Loaded) {
                    val adRequest = AdRequest.Builder().build()
                    // When hasPending is true or bannerAdUnitId is null, the container keeps
                    // whatever it already shows.
                    val bannerKey = if (AppState.hasPending) null else activity.viewModel.bannerAdUnitId
                    if (bannerKey != null) {
                        activity.binding.banner.apply {
                            removeAllViews()
                            // Old views are removed first and a fresh 320 by 80 AdView is created
                            // for each Loaded event, so the container holds at most one banner.
                            val adView = AdView(activity)
                            adView.adUnitId = bannerKey
                            adView.setAdSize(AdSize(320, 80))
                            adView.loadAd(adRequest)
                            addView(adView)
                        }
                    }
                } else if (it is AdEvent.Hidden) {
                    activity.binding.banner.apply {
                        removeAllViews()
                    }
                }
            }
        }
        // Only a true emission touches the button, and it then shows the button only when
        // hasPending is false. isProState below also sets the same button, so the latest write
        // wins.
        launch { AppState.stateFlow.collect { if (it) { activity.binding.premiumButton.isVisible = !AppState.hasPending } } }
        launch {
            activity.viewModel.splashState.collect {
                if (it is UiState.Success) {
                    with(activity) {
                        // A null feature list becomes empty. This copy, ordered by
                        // FeatureComparator(0), feeds the span lookup, while the adapter items use
                        // a second ordering.
                        val features = viewModel.featuresUseCase.features.orEmpty().sortedWith(FeatureComparator(0))
                        val localization = viewModel.dashboardData
                        binding.label.text = localization.find { item -> item.key == "view.main.title" }?.value
                        // A feature whose title key has no localization entry gets an empty label
                        // rather than null.
                        val items = features.sortedWith(FeatureOrderComparator()).map { feature -> DashboardButtonData(localization.find { item -> item.key == feature.title }?.value.orEmpty(), "", feature) }
                        val adapter = DashboardAdapter(items)
                        adapter.onFeatureClick = FeatureClickHandler(this)
                        // Fades the list in from fully transparent to opaque over 450 ms on every
                        // Success emission.
                        val animation = AlphaAnimation(.0f, 1.0f)
                        animation.setDuration(450)
                        binding.list.run {
                            this.adapter = adapter
                            layoutManager = GridLayoutManager(activity, 2).also { lm ->
                                lm.spanSizeLookup = FeatureSpanSizeLookup(features)
                            }

                            // Clearing first keeps spacing from stacking up when Success is
                            // emitted more than once.
                            clearItemDecorations()
                            val isGrid = resources.getBoolean(BoolRes.is_dashboard_list_grid)
                            if (isGrid) {
                                addItemDecoration(GridSpacingDecoration(spacingInPixels = resources.getDimension(DimenRes.space_large).toInt()))
                            } else {
                                // When the resource says not grid, this replaces the two-column
                                // manager, and its span lookup is dropped with it.
                                layoutManager = LinearLayoutManager(activity)
                            }
                            startAnimation(animation)
                        }
                    }
                }
            }
        }
        launch {
            activity.viewModel.messageState.collect {
                // An interstitial request that arrives while the activity is not resumed is
                // dropped, not deferred. A null interstitialAd shows nothing.
                if (it is UiState.ShowInterstitial && activity.resumed) {
                    AdConfig.interstitialAd?.show(activity)
                }
            }
        }
        launch { activity.viewModel.isProState.collect { activity.binding.premiumButton.isVisible = it } }
    }
}
