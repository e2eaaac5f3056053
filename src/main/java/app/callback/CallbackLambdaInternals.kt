/*
 * Dispatches a one-argument callback on kind. Kind 0 hands recognized text to a (Boolean, String)
 * callback. Any other kind ends a FileLoader's load, recording an error if a throwable came.
 */
package app.callback

import filestore.ErrorResult
import filestore.FileLoader
import recognition.TextChangeEvent

class CallbackLambda(
    val kind: Int,
    val target: Any,
) : (Any?) -> Any {
    override operator fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val event = arg as TextChangeEvent
                @Suppress("UNCHECKED_CAST")
                val onChanged = target as (Boolean, String) -> Unit
                // Line breaks become spaces before lowercasing, so "Hi\nThere" arrives as "hi
                // there".
                val processed = event.text.replace("\n", " ").lowercase()

                onChanged.invoke(true, processed)
                Unit
            }

            else -> {
                val thr = arg as Throwable?
                val file = target as FileLoader
                thr?.let {
                    val error = ErrorResult(it)
                    file.state.value = error
                }
                // The pending entry is keyed by the cache file's absolute path. It is removed
                // under the shared lock whether or not a throwable came.
                synchronized(FileLoader.Companion.lock) {
                    val key = file.cacheFile().absolutePath
                    FileLoader.Companion.pending.remove(key)
                }
                Unit
            }
        }
    }
}
