/*
 * Dispatches a capture by the selected index. The image branches scale the bitmap and either save
 * it to outputFile or Base64-encode it. They then launch the matching request in viewModelScope
 * and keep its Job in job. Index 1 ignores the bitmap and translates text instead. A null bitmap
 * makes every image branch do nothing.
 */
package app.camera.coroutines

import android.graphics.Bitmap
import android.util.Base64
import app.lens.util.saveBitmapToFile
import app.lens.util.scaleBitmap
import androidx.lifecycle.viewModelScope
import com.dortevex.lens.ui.languages.Language
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch

suspend fun CameraViewModel.takePhotoBranch(
    bitmap: Bitmap?,
    text: String,
    language: Language
) {
    if (selectedIndexState.value == 0) {
        bitmap?.let {
            val scaledBitmap = bitmap.scaleBitmap(maxWidth = 500f, maxHeight = 500f)
            // All file branches reuse outputFile, so each capture overwrites the previous
            // image.
            val file = outputFile!!
            scaledBitmap.saveBitmapToFile(file)
            tempFile = file

            // Started in viewModelScope so it outlives this call; job holds the Job.
            job = viewModelScope.launch {
                postWebDetector(language.lang, file)
            }
        }
    } else if (selectedIndexState.value == 2) {
        bitmap?.let {
            val scaledBitmap = bitmap.scaleBitmap(maxWidth = 500f, maxHeight = 500f)
            val file = outputFile!!
            scaledBitmap.saveBitmapToFile(file)
            tempFile = file

            job = viewModelScope.launch {
                postCelebrity(language.lang, file)
            }
        }
    } else if (selectedIndexState.value == 1) {
        // textToTranslate keeps the text that is sent, and the bitmap is not used in this branch.
        textToTranslate = text

        job = viewModelScope.launch {
            translateText(language.lang, text)
        }
    } else if (selectedIndexState.value == 3) {
        bitmap?.let {
            // The ethnicity image is bounded to 150 by 150 and sent inline as a string rather than
            // as a file.
            val scaledBitmap = bitmap.scaleBitmap(maxWidth = 150f, maxHeight = 150f)

            val baos: ByteArrayOutputStream = ByteArrayOutputStream()
            // The image is encoded as JPEG at quality 100, and Base64.DEFAULT inserts line breaks
            // into the encoded string.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val byteArray: ByteArray = baos.toByteArray()
            val encodedImage: String = Base64.encodeToString(byteArray, Base64.DEFAULT)

            job = viewModelScope.launch {
                postEthnicity(language.lang, encodedImage)
            }
        }
    } else {
        bitmap?.let {
            val scaledBitmap = bitmap.scaleBitmap(maxWidth = 500f, maxHeight = 500f)
            val file = outputFile!!
            scaledBitmap.saveBitmapToFile(file)
            tempFile = file

            // Any other index selects the feature whose order matches it
            val feature = getFeatureList().firstOrNull {
                it.order?.toInt() == selectedIndexState.value
            }
            // If no feature's order matches, or order is null, no request starts and job keeps its
            // earlier value, even though the file was already written.
            feature?.let {
                job = viewModelScope.launch {
                    postDetailedDetector(language.lang, file, feature)
                }
            }
        }
    }
}
