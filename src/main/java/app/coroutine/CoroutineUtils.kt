package app.coroutine

import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.core.graphics.ColorUtils
import java.util.ArrayList
import java.util.LinkedList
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
 * Shared helpers plus the callbacks for K2.a_2, x1.d_2, s3.j_2 and y5.g_2; the overrides follow
 * the shown bodies.
 */
object CoroutineUtils : K2.a_2, x1.d_2, s3.j_2, y5.g_2 {

    /**
     * Throws IllegalStateException when called from any thread other than the main looper's
     * thread.
     */
    fun checkMainThread() = check(Looper.getMainLooper().thread == Thread.currentThread()) {
        "Not in application's main thread"
    }

    fun resolveViewId(view: View, id: Int) = m4.b_2.b(id, view.context, view.javaClass.canonicalName)

    fun startCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context, block = block)

    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    fun <T> createStartedCoroutine(parent: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        parent.async(block = block)

    fun createEmptyContext(): CompletableJob = Job()

    /**
     * Scales the overlay's own alpha by ratio, then draws it over baseColor. Example: overlay
     * alpha 200 and ratio 0.5 give alpha 100; ratio 0 returns baseColor.
     */
    fun blendColor(ratio: Float, baseColor: Int, overlayColor: Int): Int {
        val alpha = Color.alpha(overlayColor)
        val alpha2 = Math.round(alpha * ratio)
        val alpha3 = ColorUtils.setAlphaComponent(overlayColor, alpha2)
        return ColorUtils.compositeColors(alpha3, baseColor)
    }

    fun hashInt(input: Int): Int {
        // Int multiplication wraps on overflow, so every input maps to some value and nothing
        // throws.
        var state = input * 0xcc9e2d51.toInt()
        state = Integer.rotateLeft(state, 15)
        state *= 0x1b873593.toInt()
        return state
    }

    // Spreads the items horizontally by a growing offset
    override fun f(layout: y1.a_2, items: LinkedList<*>) {
        val w = A4.b_2.l(layout)
        // Integer division, and i grows by offset per item, so item k moves k * offset. Example: w
        // = 300 and layout.i = 2 give offset 100, shifting the items 100, 200 and 300.
        val offset = w / (layout.i + 1)
        var i = 0
        items.forEach {
            // Every item must be a y1.j_2, or the cast throws ClassCastException.
            val rect = (it as y1.j_2).a
            i += offset
            rect.left += i
            rect.right += i
        }
    }

    override fun c(): Long = System.currentTimeMillis()

    override fun n(): Any = ArrayList<Any?>()

    override fun p(first: Any?, second: Any?) {
        throw NullPointerException()
    }
}
