/*
 * Launches the caller's Intent exactly as given. Any result code and data are wrapped in an
 * ActivityResult without a RESULT_OK check.
 */
package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.activity.contract.a_2

class StartActivityForResultContract : a_2() {
    override fun a(context: Context, input: Any?): Intent {
        val intent = input as Intent
        return intent
    }

    override fun c(resultCode: Int, intent: Intent?): Any? {
        return ActivityResult(resultCode, intent)
    }
}
