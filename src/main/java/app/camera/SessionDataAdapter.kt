/*
 * Implements several callbacks that share no state. One parses a JSON object into an S4.F_2
 * holding a filename and Base64-decoded contents. One stores a successful task's string as
 * AppState.appInstanceId, and one passes billing updates to PurchasesOrchestrator. One reads a
 * context's minimum SDK version, and one delegates to FirebaseSessionsRegistrar. The companion
 * adds small string and map helpers.
 */
package app.camera

import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.revenuecat.purchases.PurchasesOrchestrator
import java.io.IOException

class SessionDataAdapter : T4.a_2.a_3<Context>, r5.e_2.a_2<Any>, U3.c_2<Any?>, s1.k_2, K4.e_2<Any> {

    companion object {
        /**
         * Concatenates the strings around the Int written in decimal, e.g. ("a", 7, "b") gives
         * "a7b".
         */
        @JvmStatic
        fun joinWithInt(s: String, i: Int, s2: String): String = s + i + s2

        /**
         * Appends to the given builder, which keeps the added text, and returns its full contents;
         * a builder holding "x" with 12 and "s" gives "x12s".
         */
        @JvmStatic
        fun appendLongAndSuffix(s: StringBuilder, l: Long, s2: String): String {
            s.append(l)
            s.append(s2)
            return s.toString()
        }

        /**
         * Returns a mutable HashMap holding the single class-to-value pair.
         */
        @JvmStatic
        fun singletonClassMap(c: Class<*>, av: K3.a_2) = hashMapOf(c to av)
    }

    @Throws(IOException::class)
    override fun a(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var nullStr: String? = null
        var nullArray: ByteArray? = null

        // Unknown keys are skipped, and a repeated key overwrites the earlier value.
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "filename" -> {
                    nullStr = jsonReader.nextString()
                    if (nullStr == null) throw NullPointerException("Null filename")
                }

                "contents" -> {
                    nullArray = Base64.decode(jsonReader.nextString(), 2)
                    if (nullArray == null) throw NullPointerException("Null contents")
                }

                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()

        // With both keys absent, the message is "Missing required properties: filename contents".
        if (nullStr == null || nullArray == null) {
            val sb = StringBuilder()
            if (nullStr == null) sb.append(" filename")
            if (nullArray == null) sb.append(" contents")
            throw IllegalStateException("Missing required properties:" + sb.toString())
        }

        return S4.F_2(nullStr, nullArray)
    }

    override fun b(task: U3.g_2<Any?>) {
        if (task.m()) {
            val appId = task.i() as String
            AppState.appInstanceId = appId
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        PurchasesOrchestrator.Companion.a(billingResult, list)
    }

    override fun c(context: Context): String {
        val applicationInfo = context.applicationInfo
        // An empty string is returned when applicationInfo is null or the API level is below N.
        return if (applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applicationInfo.minSdkVersion.toString()
        } else ""
    }

    override fun g(t: K4.t_2): Any = FirebaseSessionsRegistrar.d(t)
}
