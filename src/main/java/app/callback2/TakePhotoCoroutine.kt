package app.callback2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.gif.GifFrameEncoder
import com.dortevex.lens.ui.camera.CameraActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

suspend fun takePhotoCoroutine(activity: CameraActivity, croppedImage: Bitmap?): Unit {
    val view = activity.binding.viewFinder
    // A null preview frame skips the capture and the state update, but saving still follows.
    val bitmap = view.bitmap
    if (bitmap != null) {
        val vm = activity.viewModel
        vm.viewModelScope.launch {
            vm.onImageCaptured(bitmap)
        }
        val captureViewModel = activity.viewModel
        captureViewModel.viewModelScope.launch(Dispatchers.Main) {
            captureViewModel.updateCaptureState(false)
        }
    }

    // Waits 750 ms after launching the capture work before the crop is saved.
    delay(750L)

    if (croppedImage != null) {
        val file = activity.viewModel.photoFile
        // Write failures are only logged; the uri is still built and handed on.
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 90 has no effect.
            croppedImage.compress(Bitmap.CompressFormat.PNG, 90, fos)
            fos.close()
        } catch (e: FileNotFoundException) {
            x8.a_2.a.b("STORE_IMAGE File not found: " + e.message)
        } catch (e: IOException) {
            x8.a_2.a.b("STORE_IMAGE Error accessing file: " + e.message)
        }

        val savedPhotoUri = Uri.fromFile(file)
        val bundle = Bundle().apply {
            putBoolean("flash_state", activity.captureRequested)
            putString("country", GifFrameEncoder.countryCode)
            putString("device_id", GifFrameEncoder.deviceId)
            putString("user_type", GifFrameEncoder.userType)
            putString("source", "app")
        }
        GifFrameEncoder.analytics.logEvent("take_photo", bundle)

        CameraActivity.handlePickedImage(activity, savedPhotoUri, true)
    } else {
        activity.onRefreshRequested()
    }
}
