package app.lens.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.content.DialogInterface
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adjust.AnimRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.dortevex.lens.network.model.BaseResponse
import com.dortevex.lens.network.model.NetworkStatus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Saves a bitmap image to a file with JPEG compression.
 *
 * This extension function compresses the bitmap to JPEG format with 50% quality
 * and writes the compressed data to the specified file.
 *
 * @param file The target file to save the bitmap to
 * @throws IOException if file operations fail
 */
fun Bitmap.saveBitmapToFile(file: File){
    file.createNewFile()
    val baos = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.JPEG, 50, baos)
    val bitMapData = baos.toByteArray()

    FileOutputStream(file).use { fos ->
        fos.write(bitMapData)
        fos.flush()
    }
    baos.close()
}

/**
 * Asynchronously retrieves a bitmap from a content URI.
 *
 * This function handles different Android versions by using the appropriate
 * method to decode the bitmap from the URI. For Android P+ it uses ImageDecoder,
 * and for older versions it uses MediaStore.Images.Media.getBitmap.
 *
 * @param uri The content URI pointing to the image
 * @param contentResolver Android content resolver for accessing the URI
 * @return The decoded bitmap
 */
suspend fun getBitmapFromUriSuspended(uri: Uri, contentResolver: ContentResolver): Bitmap {
    return withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(contentResolver, uri)!!
        } else {
            val source = ImageDecoder.createSource(contentResolver, uri)
            ImageDecoder.decodeBitmap(source)!!
        }
    }
}

/**
 * Hides the software keyboard from any view.
 *
 * This extension function safely attempts to hide the keyboard and ignores
 * any exceptions that might occur during the operation.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    try {
        imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        // Ignored
    }
}

/**
 * Inflates a data binding layout for a ViewGroup.
 *
 * This extension function simplifies the process of inflating data binding layouts
 * by handling the LayoutInflater creation and binding generation.
 *
 * @param layoutId The resource ID of the layout to inflate
 * @return The inflated ViewDataBinding instance
 */
fun ViewGroup?.inflateBinding(layoutId: Int): ViewDataBinding {
    return DataBindingUtil.inflate(
        LayoutInflater.from(this!!.context),
        layoutId,
        this,
        false
    )
}

/**
 * Clears all item decorations from a RecyclerView.
 *
 * This extension function removes all item decorations
 * before adding new ones or when resetting the RecyclerView state.
 */
fun RecyclerView.clearItemDecorations() {
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * Scales a bitmap to fit within the specified dimensions while maintaining aspect ratio.
 *
 * This extension function creates a scaled copy of the bitmap using a matrix transformation
 * that preserves the original aspect ratio while fitting within the target bounds.
 *
 * @param maxWidth The maximum width for the scaled bitmap
 * @param maxHeight The maximum height for the scaled bitmap
 * @return The scaled bitmap
 */
fun Bitmap.scaleBitmap(maxWidth: Float, maxHeight: Float): Bitmap {
    val scaleMatrix = Matrix().apply {
        setRectToRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            RectF(0f, 0f, maxWidth, maxHeight),
            Matrix.ScaleToFit.CENTER
        )
    }

    return Bitmap.createBitmap(this, 0, 0, width, height, scaleMatrix, true)
}

/**
 * Executes a safe API call with comprehensive error handling and response parsing.
 *
 * This suspend function wraps API calls in a try-catch block and provides
 * error parsing to extract meaningful error messages from
 * HTTP error responses. It handles both network errors and API-specific errors.
 *
 * @param T The expected response data type
 * @param apiCall The suspend function that performs the API call
 * @return An ApiResult containing either success data or error information
 */
suspend fun <T> safeApiCall(apiCall: suspend () -> BaseResponse<T>): ApiResult<T> {
    return runCatching {
        apiCall()
    }.fold(
        onSuccess = { response ->
            // Extract data from successful response; a call without a result (token posts) gives null
            @Suppress("UNCHECKED_CAST")
            ApiResult.ApiResultSuccess(response.data as T)
        },
        onFailure = { exception ->
            // Handle different types of exceptions
            when (exception) {
                // Cancellation is not a failure of the call: it ends the caller's coroutine.
                is CancellationException -> throw exception
                is HttpException -> {
                    var errorMessage = "unknown error"
                    val errorBody = exception.response()?.errorBody()
                    if (errorBody != null) {
                        val errorString = errorBody.string()
                        val settings: BaseResponse<*> = try {
                            Gson().fromJson<BaseResponse<*>>(errorString, BaseResponseTypeToken().type)!!
                        } catch (e: Exception) {
                            BaseResponse(
                                status = NetworkStatus(requestId = "", statusCode = null, errorMessage = null, errorCode = 500),
                                data = null
                            )
                        }
                        settings.status?.errorMessage?.let { errorMessage = it }
                    }
                    // Return failure with extracted error message or unknown error
                    ApiResult.ApiResultFailure(Throwable(errorMessage))

                }

                else -> ApiResult.ApiResultFailure(Throwable("unknown error"))
            }
        }
    )
}

/**
 * Shows a confirmation dialog with customizable message and positive button.
 *
 * This extension function creates and displays an AlertDialog with the specified
 * message and a positive button that executes the provided callback.
 *
 * @param message The message to display in the dialog
 * @param positiveButtonTitle The text for the positive button
 * @param onPositiveClick The callback to execute when positive button is clicked
 */
fun Context.showConfirmDialog(
    message: String,
    positiveButtonTitle: String,
    onPositiveClick: () -> Unit
) {
    val alertDialogBuilder = MaterialAlertDialogBuilder(this)
    alertDialogBuilder.setTitle("")
    alertDialogBuilder.setCancelable(false)
    alertDialogBuilder.setMessage(message)
    alertDialogBuilder.setPositiveButton(
        positiveButtonTitle,
    ) { _: DialogInterface, _: Int -> onPositiveClick() }
    alertDialogBuilder.create().show()
}

/**
 * Replaces the content of a container with a fragment using custom transition animations.
 *
 * This extension function simplifies fragment navigation by handling the transaction
 * with predefined bottom enter/exit animations and backstack management.
 *
 * @param fragment The fragment to show
 * @param containerViewId The resource ID of the container view
 * @param tag Tag for the fragment
 */
fun FragmentActivity.addFragmentWithTransition(
    fragment: Fragment,
    @IdRes containerViewId: Int, tag: String?
) {
    val enterRes = AnimRes.enter_from_bottom
    val exitRes = AnimRes.exit_from_bottom
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(enterRes, exitRes, enterRes, exitRes)
        .replace(containerViewId, fragment, tag)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

/**
 * Applies a scale-up animation to an ImageView.
 *
 * This extension function creates a smooth scale-up animation that makes the view
 * appear to grow from 80% to 100% of its original size.
 *
 * @param onAnimationEnd Optional animation listener
 */
fun ImageView.applyScaleUpAnimation(onAnimationEnd: Animation.AnimationListener? = null) {
    val animation = ScaleAnimation(
        0.8f, 1f,    // Scale X: from 80% to 100%
        0.8f, 1f,    // Scale Y: from 80% to 100%
        Animation.RELATIVE_TO_SELF,
        0.5f,        // Pivot X at center
        Animation.RELATIVE_TO_SELF,
        0.5f         // Pivot Y at center
    ).apply {
        fillAfter = true        // Keep final state after animation
        duration = 750          // Animation duration in milliseconds
        setAnimationListener(null)

        // Set listener if provided
        onAnimationEnd?.let {
            setAnimationListener(onAnimationEnd)
        }
    }

    startAnimation(animation)
}

/**
 * Applies a press animation to an ImageView.
 *
 * This extension function creates a quick scale-down animation that shrinks
 * the view to 80% of its original size, simulating a button press effect.
 */
fun ImageView.animatePress() {
    val animation = ScaleAnimation(
        1f, 0.8f,    // Scale X: from 100% to 80%
        1f, 0.8f,    // Scale Y: from 100% to 80%
        Animation.RELATIVE_TO_SELF,
        0.5f,        // Pivot X at center
        Animation.RELATIVE_TO_SELF,
        0.5f         // Pivot Y at center
    ).apply {
        fillAfter = true        // Keep final state after animation
        duration = 200          // Quick animation for press effect
        setAnimationListener(null)
    }

    startAnimation(animation)
}

/**
 * Converts an ApiResult to a UiState for UI consumption.
 *
 * This extension function transforms the API result into a state that can be easily
 * consumed by UI components, maintaining the same data structure throughout the pipeline.
 *
 * @param T The data type contained in the result
 * @return A UiState representation of the ApiResult
 */
fun <T> ApiResult<T>.toUiState(): UiState<T> {
    return when (this) {
        is ApiResult.Loading -> UiState.Loading
        is ApiResult.ApiResultSuccess -> UiState.Success(data)
        is ApiResult.ApiResultFailure -> UiState.Error(exception)
    }
}

/** The same as [ApiResult.toUiState], in the function form some callers use. */
@JvmName("toUiStateOf")
fun <T> toUiState(result: ApiResult<T>): UiState<T> = result.toUiState()
