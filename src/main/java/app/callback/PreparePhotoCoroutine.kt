/*
 * Decodes the picked image, turns it upright from its EXIF orientation, and crops it to the
 * overlay frame drawn over the camera preview, then hands the crop, the text and the selected
 * language to the view model's takePhoto. The overlay rectangle is in view pixels, so it is mapped
 * onto the centred region of the image that has the preview's aspect ratio. When
 * selectedIndexState is 1 or the uri has no path, null is passed instead of a crop. Bounds
 * violations throw IllegalArgumentException out of this function.
 */
package app.callback

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import app.camera.coroutines.takePhoto
import com.dortevex.lens.ui.camera.CameraActivity
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.math.roundToInt

fun preparePhoto(activity: CameraActivity, uri: Uri, useOverlayCrop: Boolean, text: String) {
    val viewModel = activity.viewModel
    val croppedImage: Bitmap?
    if (activity.viewModel.selectedIndexState.value == 1) {
        croppedImage = null
    } else {
        val contentResolver = activity.contentResolver
        val viewFinder: View = activity.binding.viewFinder
        val overlay = activity.binding.cameraOverlay
        // A null viewBounds leaves an empty rectangle at the origin, and that ends in the
        // negative-crop exception below, because left and right both clamp to offsetX.
        val frame = overlay.viewBounds
        var cropArea = RectF(
            frame?.left ?: 0.0f,
            frame?.top ?: 0.0f,
            frame?.right ?: 0.0f,
            frame?.bottom ?: 0.0f
        )
        if (useOverlayCrop) {
            val cropBox = overlay.cropState
            // cropArea now refers to the overlay's own tempRect object, which is overwritten with
            // the box bounds.
            cropArea = cropBox.tempRect
            cropArea.set(cropBox.cropRect)
        }
        val overlayRect = Rect()
        // roundOut rounds left and top down and right and bottom up, so the integer rectangle
        // covers the whole float area.
        cropArea.roundOut(overlayRect)
        var source: Bitmap = if (Build.VERSION.SDK_INT < 28) {
            MediaStore.Images.Media.getBitmap(contentResolver, uri)!!
        } else {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri))!!
        }
        val path = uri.path
        // A uri without a path skips EXIF and cropping, and the decoded bitmap goes unused.
        if (path != null) {
            try {
                // EXIF orientation, 1 when the tag is missing
                val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
                // EXIF codes: 3, 6 and 8 rotate, 2 mirrors horizontally, and 4, 5 and 7 rotate and
                // then mirror; other values leave the bitmap as decoded.
                if (orientation != 1) {
                    val matrix = Matrix()
                    var transformed = true
                    when (orientation) {
                        2 -> matrix.setScale(-1.0f, 1.0f)
                        3 -> matrix.setRotate(180.0f)
                        4 -> {
                            matrix.setRotate(180.0f)
                            matrix.postScale(-1.0f, 1.0f)
                        }
                        5 -> {
                            matrix.setRotate(90.0f)
                            matrix.postScale(-1.0f, 1.0f)
                        }
                        6 -> matrix.setRotate(90.0f)
                        7 -> {
                            matrix.setRotate(-90.0f)
                            matrix.postScale(-1.0f, 1.0f)
                        }
                        8 -> matrix.setRotate(-90.0f)
                        else -> transformed = false
                    }
                    if (transformed) {
                        // The rotated copy replaces source and the original is recycled; on
                        // OutOfMemoryError the unrotated bitmap is kept and cropping continues.
                        try {
                            val rotated = Bitmap.createBitmap(
                                source, 0, 0, source.width, source.height, matrix, true
                            )
                            source.recycle()
                            source = rotated
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: IOException) {
                // An unreadable EXIF block skips only the rotation; the crop below still runs.
                e.printStackTrace()
            }
            // The view finder's size counts as the preview size, and the overlay must lie within
            // it.
            val previewSize = Size(viewFinder.width, viewFinder.height)
            if (overlayRect.left < 0 || overlayRect.right > previewSize.width || overlayRect.top < 0 ||
                overlayRect.bottom > previewSize.height
            ) {
                throw IllegalArgumentException("Overlay is outside preview image bounds")
            }
            val imageSize = Size(source.width, source.height)
            val previewRatio = previewSize.width.toFloat() / previewSize.height
            // Example: a 1080x1920 preview gives ratio 0.5625; for a 3000x4000 image, 3000/0.5625
            // = 5333 exceeds 4000, so the else branch keeps height 4000 and width 2250, centred at
            // offsetX 375, offsetY 0.
            val fittedHeight = (imageSize.width / previewRatio).roundToInt()
            val visibleSize: Size
            if (fittedHeight <= imageSize.height) {
                visibleSize = Size(imageSize.width, fittedHeight)
            } else {
                val height = imageSize.height
                val fittedWidth = (height * previewRatio).roundToInt()
                visibleSize = Size(Math.min(fittedWidth, imageSize.width), height)
            }
            val offsetX = (imageSize.width - visibleSize.width) / 2
            val offsetY = (imageSize.height - visibleSize.height) / 2
            val visibleRect = Rect(offsetX, offsetY, visibleSize.width + offsetX, visibleSize.height + offsetY)
            // Widths alone give the scale because visibleRect has the preview's ratio; in the
            // example 2250/1080 = 2.083, so overlay left 100 maps to 208, then 583 after the 375
            // offset.
            val scale = visibleRect.width().toFloat() / previewSize.width
            val scaledRect = Rect(
                (overlayRect.left * scale).roundToInt(),
                (overlayRect.top * scale).roundToInt(),
                (overlayRect.right * scale).roundToInt(),
                (overlayRect.bottom * scale).roundToInt()
            )
            // Vertical edges are stretched by fixed factors instead of the horizontal offset
            val cropRect = Rect(
                Math.max(0, scaledRect.left + visibleRect.left),
                (scaledRect.top * 1.22f).roundToInt(),
                Math.min(source.width, scaledRect.right + visibleRect.left),
                Math.min(source.height, (scaledRect.bottom * 1.14f).roundToInt())
            )
            // An empty or inverted rectangle after clamping throws, as does any edge still outside
            // the bitmap.
            if (cropRect.left < cropRect.right && cropRect.top < cropRect.bottom) {
                if (cropRect.left < 0 || cropRect.top < 0 || cropRect.bottom > source.height ||
                    cropRect.right > source.width
                ) {
                    throw IllegalArgumentException("Crop is outside the bounds of the image")
                }
                croppedImage = Bitmap.createBitmap(
                    source, cropRect.left, cropRect.top, cropRect.width(), cropRect.height()
                )
            } else {
                throw IllegalArgumentException("Cannot use negative crop")
            }
        } else {
            croppedImage = null
        }
    }
    // Without a selected language nothing is launched and the crop is dropped; otherwise takePhoto
    // runs in the view model's scope, beyond this call.
    val language = viewModel.selectedLanguage
    if (language != null) {
        viewModel.viewModelScope.launch {
            viewModel.takePhoto(croppedImage, text, language)
        }
    }
}
