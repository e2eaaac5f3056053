/*
 * Wraps kotlinx.coroutines launch, async and withContext as plain functions, and adds a
 * main-thread check, a theme attribute lookup, a color blend and an int mixing step. The top-level
 * startCoroutine passes a null context, which CoroutineUtils.startCoroutine maps to an empty one,
 * so the job runs with only the scope's own context.
 */
package app.coroutine

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launches block in this scope, the form the ViewModels and observers call.
 */
fun CoroutineScope.startCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineUtils.startCoroutine(this, null, block)

/**
 * Shared helpers.
 */
object CoroutineUtils {

    // Throws IllegalStateException when called off the main thread.
    fun checkMainThread() = check(Looper.getMainLooper().thread == Thread.currentThread()) {
        "Not in application's main thread"
    }

    fun resolveViewId(view: View, id: Int) = MaterialAttributes.resolveOrThrow(view.context, id, view.javaClass.canonicalName)

    fun startCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext? = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    fun <T> createStartedCoroutine(parent: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        parent.async(block = block)

    fun createEmptyContext(): CompletableJob = Job()

    // Scales the overlay's alpha by ratio, then composites the overlay over baseColor: alpha 200
    // at ratio 0.5 gives 100. The rounded alpha must stay in 0..255, or setAlphaComponent throws.
    fun blendColor(ratio: Float, baseColor: Int, overlayColor: Int): Int {
        val alpha = Color.alpha(overlayColor)
        val scaledAlpha = Math.round(alpha * ratio)
        val scaledOverlay = ColorUtils.setAlphaComponent(overlayColor, scaledAlpha)
        return ColorUtils.compositeColors(scaledOverlay, baseColor)
    }

    fun hashInt(input: Int): Int {
        // The first literal exceeds Int.MAX_VALUE, so toInt keeps its low 32 bits, and every
        // product wraps on overflow.
        var state = input * 0xcc9e2d51.toInt()
        state = Integer.rotateLeft(state, 15)
        state *= 0x1b873593.toInt()
        return state
    }
}
