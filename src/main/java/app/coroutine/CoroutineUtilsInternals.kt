/*
 * A single shared instance serves several interfaces: a layout step, the wall clock in
 * milliseconds, a list factory, and a method that always throws.
 */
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

object CoroutineUtils : K2.a_2, x1.d_2, s3.j_2, y5.g_2 {

    // Spreads the items horizontally by a growing offset
    override fun f(layout: y1.a_2, items: LinkedList<*>) {
        val w = A4.b_2.l(layout)
        // The offsets add up: with l() 30 and i 2 the offset is 10, so the items move right by 10
        // and then by 20.
        val offset = w / (layout.i + 1)
        var i = 0
        items.forEach {
            val rect = (it as y1.j_2).a
            i += offset
            rect.left += i
            rect.right += i
        }
    }

    override fun c(): Long = System.currentTimeMillis()

    override fun n(): Any = ArrayList<Any?>()

    override fun p(first: Any?, second: Any?) {
        // Throws NullPointerException on every call, whatever the arguments.
        throw NullPointerException()
    }
}
