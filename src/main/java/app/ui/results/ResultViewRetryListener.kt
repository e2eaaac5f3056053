package app.ui.results

import android.view.View
import com.dortevex.lens.widget.ResultView

class ResultViewRetryListener(val view: ResultView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.apply {
            // Retry only invokes closeClick; nothing happens when it is unset.
            closeClick?.invoke()
        }
    }
}
