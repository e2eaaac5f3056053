/*
 * Shows the view finder's current picture as the captured image, waits, then writes the given
 * frame as PNG to the view model's croppedFile and hands that file's uri to handlePickedImage
 * after logging a take_photo analytics event. A null frame, or a failed write, resets the activity
 * instead.
 */
package app.callback

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.camera.coroutines.showCapturedImage
import app.camera.coroutines.takePhotoBeforeCaptured
import app.analytics.Analytics
import logging.Logger
import com.dortevex.lens.ui.camera.CameraActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

suspend fun takePhotoCoroutine(activity: CameraActivity, previewFrame: Bitmap?): Unit {
    val view = activity.binding.viewFinder
    // With no bitmap from the view finder the display steps are skipped, but the wait and the save
    // still go ahead.
    val bitmap = view.bitmap
    if (bitmap != null) {
        val viewModel = activity.viewModel
        // Both coroutines run in the view model's scope and are not joined; the delay below does
        // not wait for them to finish.
        viewModel.viewModelScope.launch {
            viewModel.showCapturedImage(bitmap)
        }
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.takePhotoBeforeCaptured(false)
        }
    }

    delay(750L)

    if (previewFrame != null) {
        val file = activity.viewModel.croppedFile
        // A write failure is logged and resets the screen, as a missing image does; no uri is
        // handed on.
        try {
            val fos = FileOutputStream(file)
            previewFrame.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.close()
        } catch (e: FileNotFoundException) {
            Logger.forest.logMessage("STORE_IMAGE File not found: " + e.message)
            activity.resetState()
            return
        } catch (e: IOException) {
            Logger.forest.logMessage("STORE_IMAGE Error accessing file: " + e.message)
            activity.resetState()
            return
        }

        val savedPhotoUri = Uri.fromFile(file)
        val bundle = Bundle().apply {
            putBoolean("flash_state", activity.isFlashOn)
            putString("country", Analytics.countryCode)
            putString("device_id", Analytics.deviceId)
            putString("user_type", Analytics.userType)
            putString("source", "app")
        }
        Analytics.analytics.logEvent("take_photo", bundle)

        // This is reached only after the stream has been closed without an exception.
        activity.handlePickedImage(savedPhotoUri, true)
    } else {
        activity.resetState()
    }
}
