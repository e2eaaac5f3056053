/*
 * Collects unrelated helpers in one class. The companion's static functions scan a character
 * sequence from a start index. They return where a link destination, label or title ends, or -1
 * when none can be formed there. Another static function turns bytes into a printable escaped
 * string. Of the instance methods, only a() reads variant; the rest behave the same for every
 * variant.
 */
package app.analytics

import A1.h_2
import E7.F_2
import J1.u_2
import Q3.K_2
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.D5_2
import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.S5_2
import com.google.android.gms.internal.measurement.W5_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

class Analytics(
  @JvmField val variant: Int,
) : h_2, K_2, H1.j_2, x1.d_2, y5.g_2, z1.e_2 {

  companion object {
    // Escapes the bytes in C style; other non-printable bytes become three-digit octal escapes.
    @JvmStatic
    fun escapeBytes(input: androidx.datastore.preferences.protobuf.g_2): String {
      val builder = StringBuilder(input.size())
      var i = 0
      while (i < input.size()) {
        val value = input.e(i).toInt()
        when (value) {
          34 -> builder.append("\\\"")
          39 -> builder.append("\\'")
          92 -> builder.append("\\\\")
          7 -> builder.append("\\a")
          8 -> builder.append("\\b")
          9 -> builder.append("\\t")
          10 -> builder.append("\\n")
          11 -> builder.append("\\v")
          12 -> builder.append("\\f")
          13 -> builder.append("\\r")
          else -> {
            // Printable ASCII from space to tilde is copied as is; the quote, apostrophe and
            // backslash were already escaped above.
            if (value >= 32 && value <= 126) {
              builder.append(value.toChar())
            } else {
              builder.append('\\')
              // Masking with 3, 7 and 7 yields the three octal digits of the low eight bits, so a
              // negative value still prints as its unsigned byte: -56 gives 3, 1, 0, that is \310,
              // and 0 gives \000.
              builder.append((((value ushr 6) and 3) + 48).toChar())
              builder.append((((value ushr 3) and 7) + 48).toChar())
              builder.append(((value and 7) + 48).toChar())
            }
          }
        }
        i++
      }
      return builder.toString()
    }

    // Returns the end of a link destination starting at start, or -1 if there is none.
    @JvmStatic
    fun scanLinkDestination(start: Int, input: CharSequence): Int {
      val length = input.length
      if (start >= length) {
        return -1
      }
      var i = start
      // In the angle-bracket form the destination runs to the first unescaped closing bracket, and
      // the returned index is just past it. A newline, another opening bracket or the end of input
      // means there is no destination.
      if (input[i] == '<') {
        while (true) {
          i++
          if (i >= input.length) {
            return -1
          }
          val c = input[i]
          if (c == '\n' || c == '<') {
            return -1
          }
          if (c == '>') {
            break
          }
          if (c != '\\') {
            continue
          }
          val next = i + 1
          // When F_2.h accepts the position after a backslash, that character is stepped over, so
          // an escaped bracket doesn't end the scan.
          if (F_2.h(next, input)) {
            i = next
          }
        }
        return i + 1
      }
      // In the bare form parentheses must balance, with at most 32 open at once. The scan stops at
      // a space, a NUL, a control character or an unmatched closing parenthesis. It gives -1 only
      // for such a stop at start itself, except a parenthesis. For "a(b)) c" from 0 it returns 4.
      var openParens = 0
      var pos = start
      while (pos < input.length) {
        val c = input[pos]
        if (c != '\u0000' && c != ' ') {
          if (c == '\\') {
            val next = pos + 1
            if (F_2.h(next, input)) {
              pos = next
            }
            pos++
            continue
          }
          if (c == '(') {
            openParens++
            if (openParens > 32) {
              return -1
            }
            pos++
            continue
          }
          if (c != ')') {
            if (!Character.isISOControl(c)) {
              pos++
              continue
            }
            if (pos == start) {
              return -1
            }
          } else if (openParens != 0) {
            openParens--
            pos++
            continue
          }
        } else if (pos == start) {
          return -1
        }
        return pos
      }
      // Reaching the end without a stop makes the whole rest the destination.
      return input.length
    }

    @JvmStatic
    fun scanLinkLabelContent(start: Int, input: CharSequence): Int {
      // Returns the index of the first unescaped closing bracket, -1 on an unescaped opening
      // bracket, or the input length if neither comes; "ab]" from 0 gives 2.
      var i = start
      while (i < input.length) {
        when (input[i]) {
          '[' -> return -1
          '\\' -> {
            val next = i + 1
            if (F_2.h(next, input)) {
              i = next
            }
          }
          ']' -> return i
          else -> {}
        }
        i++
      }
      return input.length
    }

    @JvmStatic
    fun scanLinkTitleContent(input: CharSequence, start: Int, endDelimiter: Char): Int {
      // Returns the first unescaped endDelimiter's index, or the length if it never comes. With
      // ')' as delimiter an unescaped '(' gives -1, so "x(y)" gives -1.
      var i = start
      while (i < input.length) {
        val c = input[i]
        if (c == '\\' && F_2.h(i + 1, input)) {
          i = i + 1
        } else {
          if (c == endDelimiter) {
            return i
          }
          if (endDelimiter == ')' && c == '(') {
            return -1
          }
        }
        i++
      }
      return input.length
    }
  }

  override fun a(): Any? {
    // variant picks which holder is read; 2 narrows the result to Int, and any value outside 1 to
    // 6 reads the last holder.
    return when (variant) {
      1 -> (G5_2.b.get() as J5_2).h()
      2 -> (p4_2.b.get() as o4_2).S().toInt()
      3 -> (p4_2.b.get() as o4_2).Q()
      4 -> (A5_2.b.get() as D5_2).a()
      5 -> (p4_2.b.get() as o4_2).c0()
      6 -> (S5_2.b.get() as W5_2).b()
      else -> (c5_2.b.get() as f5_2).b()
    }
  }

  override fun b(layouter: y1.a_2): Boolean {
    // With h 90, a 20, canvas.c() 100 and canvas.a() 50, the test is 110 > 100 and 90 > 50, so the
    // result is true.
    val bottom = layouter.h + layouter.a
    val canvas = layouter.m
    return bottom > canvas.c() && layouter.h > canvas.a()
  }

  override fun c(layouter: y1.a_2): Boolean {
    return layouter.e <= layouter.m.b()
  }

  override fun d(data: Any, file: File, options: H1.g_2): Boolean {
    // A data object that isn't a u_2 holding a U1.c_2 throws ClassCastException here rather than
    // returning false.
    val drawable = (data as u_2).get() as U1.c_2
    val success: Boolean
    try {
      // Writing a read-only view leaves the source buffer's position and bytes untouched.
      d2.a_2.b(drawable.a.a.a.d.asReadOnlyBuffer(), file)
      success = true
    } catch (e: IOException) {
      // Level 5 is Log.WARN; the failure is logged only when the tag allows warnings, and false is
      // returned either way.
      if (Log.isLoggable("GifEncoder", 5)) {
        Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
      }
      success = false
    }
    return success
  }

  // Spreads the rows so that every row except one ending at the canvas edge moves left by a growing offset.
  override fun f(layouter: y1.a_2, rows: LinkedList<*>) {
    // A single row has nothing to spread, and this return also keeps the divisor i - 1 from being
    // zero.
    if (layouter.i == 1) {
      return
    }
    // With l() 30 and i 4 the step is 10, so the other rows move left by 10, 20 and 30 in list
    // order.
    val step = A4.b_2.l(layouter) / (layouter.i - 1)
    val iterator = rows.iterator()
    var offset = 0
    while (iterator.hasNext()) {
      val rect = (iterator.next() as y1.j_2).a
      val right = rect.right
      val canvas = layouter.m
      // A row already ending at canvas.c() gets a zero shift and doesn't advance the offset.
      if (right == canvas.c()) {
        val shift = canvas.c() - rect.right
        rect.left += shift
        rect.right = canvas.c()
        continue
      }
      offset += step
      rect.right -= offset
      rect.left -= offset
    }
  }

  override fun g(options: H1.g_2): H1.c_2 {
    return H1.c_2.SOURCE
  }

  override fun n(): Any {
    // Each call makes a new empty map, so callers never share one.
    return ConcurrentHashMap<Any, Any>()
  }
}
