/*
 * Holds process-wide analytics context in static fields and stamps it onto events logged through
 * logEvent. logEvent writes country, device ID, an optional user type and a fixed source of "app"
 * into the caller's bundle, changing that bundle in place, and then forwards it to
 * FirebaseAnalytics. checkState throws IllegalStateException with the formatted message when its
 * condition is false. The View extension stores a LifecycleOwner under the view-tree lifecycle
 * tag.
 */
package app.analytics

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(
  @JvmField val variant: Int,
) {

  companion object {
    @JvmField
    var countryCode: String = ""

    @JvmField
    var deviceId: String = ""

    @JvmField
    var userType: String = ""

    @JvmStatic
    lateinit var analytics: FirebaseAnalytics

    @JvmField
    var instance: Analytics? = null

    @JvmStatic
    fun checkState(condition: Boolean, format: String, vararg args: Any?) {
      if (!condition) {
        throw IllegalStateException(String.format(format, *args))
      }
    }

    /**
     * The analytics field must be assigned before this runs, or lateinit throws. The country,
     * device ID and user type fields default to empty strings.
     */
    @JvmStatic
    fun logEvent(name: String, params: Bundle, includeUserType: Boolean) {
      params.putString("country", countryCode)
      params.putString("device_id", deviceId)
      if (includeUserType) {
        params.putString("user_type", userType)
      }
      params.putString("source", "app")
      analytics.logEvent(name, params)
    }

    @JvmStatic
    fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
      setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycleOwner)
    }
  }
}
