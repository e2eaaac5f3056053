/*
 * Routes a click by kind: 0 closes a ResultEthnicityView through its closeClick, and any other
 * value opens OtherActivity from MainActivity.
 */
package app.ui.results

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.dortevex.lens.ui.dashboard.MainActivity
import com.dortevex.lens.ui.other.OtherActivity
import com.dortevex.lens.widget.ResultEthnicityView

class DispatchClickListener(val target: KeyEvent.Callback, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as ResultEthnicityView).closeClick?.invoke()
            else -> {
                // Here target must be a MainActivity, or the cast throws ClassCastException.
                val activity = target as MainActivity
                activity.startActivity(Intent(activity, OtherActivity::class.java))
            }
        }
    }
}
