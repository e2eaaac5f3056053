package app.io.buffer

import C7.a_2
import c8.d_2
import c8.p_2
import c8.t_2

/** The hexadecimal digits `0`-`9` and `a`-`f` as bytes. */
val HEX_DIGITS = "0123456789abcdef".toByteArray(charset = a_2.b)

/**
 * Reads [limit] bytes as a string and skips the line break that follows them. When the last of
 * those bytes is `\r`, it is left out of the string and skipped together with the next byte.
 */
fun d_2.readUtf8Line(limit: Long): String {
  return when {
    // The limit > 0 check keeps a zero limit from reading index -1. Example: with "ab\r\n" and
    // limit 3, this returns "ab" and skips 2 bytes.
    limit > 0 && A(limit - 1) == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = L(limit - 1, a_2.b)
      P(2L)
      result
    }

    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = L(limit, a_2.b)
      P(1)
      result
    }
  }
}

/**
 * Walks the trie of [options] over the start of this buffer without consuming it.
 *
 * Returns the index of the matched option. On a mismatch, returns the last option index recorded
 * on the way through the trie, or -1 if there was none. When the buffer runs out before a result,
 * returns -2 if [allowPartial] is set and that recorded index otherwise; an empty buffer gives -2
 * or -1.
 */
fun d_2.selectIndex(options: p_2, allowPartial: Boolean = false): Int {
  // An empty buffer has no head segment.
  val head = this.a ?: return if (allowPartial) -2 else -1

  var s: t_2? = head
  var pos = head.b
  var limit = head.c
  var bytes = head.a

  val trie = options.b
  var trieOffset = 0
  var selectedIndex = -1

  walk@ while (true) {
    // Each node opens with two ints. The first is a negative run length or a positive choice
    // count. The second is the option index ending here, or -1.
    val scanOrSelect = trie[trieOffset]
    val prefixIndex = trie[trieOffset + 1]
    trieOffset += 2
    if (prefixIndex != -1) {
      selectedIndex = prefixIndex
    }
    if (s == null) {
      break
    }

    var nextStep = 0
    if (scanOrSelect < 0) {
      // A run of bytes that must all match in order.
      val runEnd = -scanOrSelect + trieOffset
      while (true) {
        val current = bytes[pos++].toInt() and 0xff
        if (current != trie[trieOffset++]) {
          return selectedIndex
        }
        val runComplete = trieOffset == runEnd

        // Move on to the next segment once this one is used up.
        if (pos == limit) {
          s = s!!.f!!
          pos = s.b
          limit = s.c
          bytes = s.a
          // Segments form a ring, so returning to head means the buffer is used up. An unfinished
          // run then counts as running out.
          if (s === head) {
            if (!runComplete) {
              break@walk
            }
            // Clearing s lets the next node's prefix index be recorded before the walk stops.
            s = null
          }
        }

        if (runComplete) {
          nextStep = trie[trieOffset]
          break
        }
      }
    } else {
      // A choice among [scanOrSelect] possible next bytes.
      val current = bytes[pos++].toInt() and 0xff
      val choiceEnd = trieOffset + scanOrSelect
      while (true) {
        if (trieOffset == choiceEnd) {
          return selectedIndex
        }
        if (current == trie[trieOffset]) {
          // The next steps sit scanOrSelect entries after their matching bytes.
          nextStep = trie[trieOffset + scanOrSelect]
          if (pos == limit) {
            s = s!!.f!!
            pos = s.b
            limit = s.c
            bytes = s.a
            if (s === head) {
              s = null
            }
          }
          break
        }
        trieOffset++
      }
    }

    // A non-negative step is the matched option. A negative one is the negated offset of the next
    // node.
    if (nextStep >= 0) {
      return nextStep
    }
    trieOffset = -nextStep
  }

  return if (allowPartial) -2 else selectedIndex
}
