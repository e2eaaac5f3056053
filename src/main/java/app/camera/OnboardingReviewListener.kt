package app.camera

import android.util.Log
import com.dortevex.lens.ui.onboarding.OnboardingActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import inappreview.InAppRatingListener
import logging.Logger

/**
 * The onboarding's review request listener: target is the ReviewManager and argument the
 * OnboardingActivity the review sheet is launched on; mode is not read.
 */
class OnboardingReviewListener(
    private val target: Any,
    private val mode: Int,
    private val argument: Any,
) : OnCompleteListener<ReviewInfo> {

    /**
     * A failed task is logged and reported, and no flow is launched.
     */
    override fun onComplete(task: Task<ReviewInfo>) {
        val reviewManager = target as ReviewManager
        val activity = argument as OnboardingActivity
        if (task.isSuccessful) {
            Log.i("INAPPRATING", "requestSuccessful")
            val flow = reviewManager.launchReviewFlow(activity, task.result)
            flow.addOnCompleteListener(InAppRatingListener())
        } else {
            Log.i("INAPPRATING", "requestFail: " + task.exception)
            Logger.forest.logException(task.exception)
        }
    }
}
