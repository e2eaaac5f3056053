/*
 * Forwards a click to the view's utilitySelectListener as onCopyText, and does nothing when no
 * listener is set.
 */
package app.ui.results

import android.view.View
import com.dortevex.lens.widget.ResultUtilityView

class CopyTextClickListener(val view: ResultUtilityView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.utilitySelectListener?.onCopyText()
    }
}
