package app.camera

import com.dortevex.lens.ui.dashboard.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import inappreview.InAppRatingListener
import logging.Logger

/**
 * The main screen's review request listener.
 */
class MainReviewListener(
    val source: Any,
    val target: Any,
) : OnCompleteListener<ReviewInfo> {

    /**
     * source must be the ReviewManager and target the MainActivity, or the casts throw
     * ClassCastException.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val reviewManager = source as ReviewManager
        val activity = target as MainActivity

        if (task.isSuccessful) {
            val flow = reviewManager.launchReviewFlow(activity, task.result)
            flow.addOnCompleteListener(InAppRatingListener())
        } else {
            Logger.forest.logException(task.exception)
        }
    }
}
