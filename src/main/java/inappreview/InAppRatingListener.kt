/*
 * Turns the result of a completed task into logs. When the task succeeds, an analytics event is
 * sent, tagged with the onboarding screen and the user fields held in Analytics. When it fails,
 * the task's exception is recorded. Both paths also log the task itself.
 */
package inappreview

import android.os.Bundle
import android.util.Log
import app.analytics.Analytics
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import logging.Logger

/**
 * Ends the in-app review flow: logs rating_show when the review sheet was launched.
 */
class InAppRatingListener : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Log.i("INAPPRATING", "LaunchrequestSuccessful")
            val bundle = Bundle()
            bundle.putString("engagement_screen", "onboarding")
            bundle.putString("country", Analytics.countryCode)
            bundle.putString("device_id", Analytics.deviceId)
            bundle.putString("user_type", Analytics.userType)
            bundle.putString("source", "app")
            Analytics.analytics.logEvent("rating_show", bundle)
        } else {
            Log.i("INAPPRATING", "LaunchrequestFail: ${task.exception}")
        }
        // Runs after either branch, so every completion leaves a logger entry.
        Logger.forest.log(task.toString())
    }
}
