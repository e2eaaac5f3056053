/*
 * Adapts a one-argument call into typed callbacks chosen by kind; kind 0 normalizes recognized
 * text and reports it as a success, and other kinds do nothing.
 */
package app.callback

import com.google.mlkit.vision.text.Text

class CallbackLambda(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any {
        // Kind 0 handles a recognized-text event for a (Boolean, String) callback.
        return when (kind) {
            0 -> {
                val event = arg as Text
                @Suppress("UNCHECKED_CAST")
                val onChanged = target as (Boolean, String) -> Unit
                // Newlines become spaces and the text is lowercased, so "Hello\nWorld" becomes
                // "hello world".
                val processed = event.text.replace("\n", " ").lowercase()

                onChanged.invoke(true, processed)
                Unit
            }

            else -> Unit
        }
    }
}
