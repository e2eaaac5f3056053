package app.ui.results

import android.view.View
import com.dortevex.lens.widget.ResultView

class ResultViewCloseListener(val view: ResultView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.apply {
            // Only invokes closeClick; nothing happens when it is unset.
            closeClick?.invoke()
        }
    }
}
