/*
 * Opens StaticPageActivity when a view is clicked, passing the extra page_type = 1; the clicked
 * view itself is ignored.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.view.View
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.dortevex.lens.ui.static_.StaticPageActivity

class StaticPageOpenListener(
    val activity: OnboardingActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The onboarding activity is the Context both for building the explicit Intent and for
        // starting it.
        val context = activity as Context
        context.startActivity(
            Intent(
                context,
                StaticPageActivity::class.java
            ).apply {
                putExtra("page_type", 1)
            }
        )
    }

}
