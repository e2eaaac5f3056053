package app.ui.results

import android.view.View
import app.transition.TransitionInfo
import app.transition.TransitionListenerAdapter
import com.dortevex.lens.widget.ResultViewSeparated

class ResultViewSeparatedHideListener(val view: ResultViewSeparated) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: TransitionInfo) {
        // Cleared only once the transition ends; GONE then frees its layout space.
        view.bannerContainer.apply {
            removeAllViews()
            visibility = View.GONE
        }
    }
}
