/*
 * Wraps a single delegate, and its runtime type decides which methods can work. parseSettings
 * needs a TaggedSupplier, while the Retrofit callback methods need a CancellableContinuation; any
 * other delegate makes them throw ClassCastException. The callback methods complete the waiting
 * coroutine with either the response or the failure.
 */
package app.settings

import android.util.Log
import app.coroutines.TaggedSupplier
import com.dortevex.lens.api.BackendService
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CallbackBridge(
    val delegate: Any
) : Callback<Any> {
    constructor() : this(ConcurrentHashMap<Any, Any>()) {
        AtomicInteger(0)
    }

    constructor(api: BackendService) : this(api as Any)

    fun parseSettings(json: JSONObject): AppSettings {
        val version = json.getInt("settings_version")
        // Only version 3 gets SettingsV3Transform; any other number, such as 2, logs an error and
        // falls back to default values. getInt throws JSONException when settings_version is
        // absent or not numeric.
        val transform = when (version) {
            3 -> SettingsV3Transform()
            else -> DefaultSettingsTransform().also {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                    null
                )
            }
        }
        return transform.parseSettings(delegate as TaggedSupplier, json)
    }

    /**
     * Every HTTP response, including error codes such as 404, resumes the coroutine normally; only
     * failures reported to onFailure resume it with an exception.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        (delegate as CancellableContinuation<Response<Any>>).resume(response)
    }

    override fun onFailure(call: Call<Any>, e: Throwable) {
        (delegate as CancellableContinuation<Response<Any>>).resumeWithException(e)
    }
}
