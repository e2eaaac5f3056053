/*
 * Routes three callback interfaces to one untyped target, so each instance fits only the role its
 * target supports: passing face-detection results on, logging an analytics event and taking a
 * photo for a picked Uri, or turning a task's result bundle into a token string or an IOException.
 */
package app.callback

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.callback.FaceDetectionResultHandler
import app.analytics.Analytics
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.dortevex.lens.ui.camera.CameraActivity
import java.io.IOException

class CameraResultHandler(@JvmField val target:Any):OnSuccessListener<Any?>,ActivityResultCallback<Uri?>,Continuation<Bundle?, String?>{
    /**
     * Target must be a FaceDetectionResultHandler and result a List or null, else a
     * ClassCastException is thrown.
     */
    override fun onSuccess(result: Any?) {
        (target as FaceDetectionResultHandler).invoke(result as List<*>?)
    }

    /**
     * The event is logged even when result is null, and the null Uri is still passed to takePhoto.
     */
    override fun onActivityResult(result: Uri?) {
        val activity = target as CameraActivity
        val bundle = Bundle()
        bundle.putString("country", Analytics.countryCode)
        bundle.putString("device_id", Analytics.deviceId)
        bundle.putString("user_type", Analytics.userType)
        bundle.putString("source", "app")
        Analytics.analytics.logEvent("add_photo", bundle)
        activity.takePhoto(result, false)
    }

    @Throws(IOException::class)
    override fun then(task: Task<Bundle?>): String? {
        val bundle: Bundle? = task.result
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // Keys are tried in order registration_id, unregistered, error, so a bundle holding both
        // of the first two returns registration_id.
        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                val error = bundle.getString("error")
                // Error "RST" becomes INSTANCE_ID_RESET, any other error text is thrown as is, and
                // a bundle with none of the three keys is logged and reported like a null bundle.
                if ("RST".equals(error)) {
                    throw IOException("INSTANCE_ID_RESET")
                } else if (error != null) {
                    throw IOException(error)
                } else {
                    Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
        return token
    }
}
