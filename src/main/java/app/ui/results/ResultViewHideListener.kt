package app.ui.results

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dortevex.lens.widget.ResultView

class ResultViewHideListener(val view: ResultView) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // A banner that failed to load is removed, so its empty slot does not stay on screen.
        view.bannerView.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }
}
