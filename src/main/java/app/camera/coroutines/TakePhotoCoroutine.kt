/*
 * Runs takePhotoBranch on Dispatchers.IO, so scaling, file writing and encoding stay off the
 * calling thread.
 */
package app.camera.coroutines

import android.graphics.Bitmap
import com.dortevex.lens.ui.languages.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraViewModel.takePhoto(bitmap: Bitmap?, text: String, language: Language) =
    withContext(Dispatchers.IO) {
        takePhotoBranch(bitmap, text, language)
    }
