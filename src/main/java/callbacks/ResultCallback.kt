/*
 * Declares one callback method that receives a CallbackResult.
 */
package callbacks

interface ResultCallback {
    fun accept(result: CallbackResult)
}
