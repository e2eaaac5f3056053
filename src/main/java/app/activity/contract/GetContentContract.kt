/*
 * Builds an ACTION_GET_CONTENT intent for openable content of the given MIME type. It reads back
 * the returned Uri, or null unless the result is RESULT_OK.
 */
package app.activity.contract

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import app.activity.contract.a_2

class GetContentContract : a_2() {

    override fun a(context: Context, input: Any?): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input as String)

    override fun b(
        context: Context,
        input: Any?,
    ): a_2.a_3<*>? =
        null

    override fun c(
        resultCode: Int,
        intent: Intent?,
    ): Any? =
        intent.takeIf { resultCode == RESULT_OK }?.data
}
