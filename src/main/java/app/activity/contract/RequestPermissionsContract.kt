/*
 * Requests permissions through the androidx request-permissions action and maps each permission
 * name to whether it was granted. b answers at once for an empty array, or for one whose entries
 * all read as granted, and returns null otherwise. c decodes the returned intent.
 */
package app.activity.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import app.activity.contract.a_2

class RequestPermissionsContract : a_2() {
    override fun a(context: Context, input: Any?): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
            "androidx.activity.result.contract.extra.PERMISSIONS",
            input as Array<String>
        )
    }
    override fun b(context: Context, input: Any?): a_2.a_3<*>? {
        val permissions = input as Array<String>
        when {
            permissions.isEmpty() -> {
                return a_2.a_3(emptyMap<String, Boolean>())
            }
            permissions.all {
                // Every name must give PERMISSION_GRANTED from Y.a_2.a; a single miss falls
                // through to the null branch.
                Y.a_2.a(context, it) == PERMISSION_GRANTED
            } -> {
                val statuses = permissions.associate { it to true }
                return a_2.a_3(statuses)
            }
            else -> return null
        }
    }

    override fun c(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A failed result, a missing intent or a missing array gives an empty map, never a partial
        // one.
        if (resultCode != RESULT_OK)
            return emptyMap()
        if (intent == null)
            return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null)
            return emptyMap()
        val listOfBooleans = grantResults.map { it == PERMISSION_GRANTED }
        val permissionsList = permissions.toList()
        // zip stops at the shorter array, so 3 names with 2 codes give 2 entries, and a repeated
        // name keeps its last value.
        return permissionsList.zip(listOfBooleans)
            .let { it.toMap() }
    }
}
