/*
 * Puts the IntentSenderRequest into an extra of an intent with the androidx intent-sender-request
 * action. The result code and data come back unchecked as an ActivityResult.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.activity.contract.a_2

class StartIntentSenderContract : a_2() {

    override fun a(context: Context, input: Any?): Intent {
        // The input must be an IntentSenderRequest, or the cast throws.
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra(
            "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
            input as IntentSenderRequest
        )
    }

    override fun c(resultCode: Int, intent: Intent?): Any? {
        return ActivityResult(resultCode, intent)
    }
}
