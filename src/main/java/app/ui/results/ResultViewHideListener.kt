package app.ui.results

import android.view.View
import app.transition.TransitionInfo
import app.transition.TransitionListenerAdapter
import com.dortevex.lens.widget.ResultView

class ResultViewHideListener(val view: ResultView) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: TransitionInfo) {
        // Cleared only after the transition ends, so the banner stays visible while it animates
        // out.
        view.bannerView.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }
}
