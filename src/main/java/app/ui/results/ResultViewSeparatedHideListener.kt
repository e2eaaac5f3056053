package app.ui.results

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dortevex.lens.widget.ResultViewSeparated

class ResultViewSeparatedHideListener(val view: ResultViewSeparated) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // A banner that failed to load is removed; GONE then frees its layout space.
        view.bannerContainer.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }
}
