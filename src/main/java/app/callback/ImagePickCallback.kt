package app.callback

import android.net.Uri
import android.content.Context
import com.google.mlkit.vision.common.InputImage

/**
 * Turns a picked or captured image's Uri into the InputImage the text recognizer reads.
 */
class ImagePickCallback(private val context: Context) : (Uri) -> Any {
    override fun invoke(uri: Uri): Any = InputImage.fromFilePath(context, uri)
}
