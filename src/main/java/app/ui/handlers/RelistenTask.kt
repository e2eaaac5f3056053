/*
 * Runnable that, for kind 0, stops the pulse animation and clears the result text of an
 * ObnoLixActivity, then clicks its mic button programmatically; other kinds do nothing.
 */
package app.ui.handlers

import com.dortevex.lens.ui.pet_translator.ObnoLixActivity

/**
 * kind fixes the action and the type argument must have.
 */
class RelistenTask(
    val kind: Int,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                // An argument of any other type throws ClassCastException here.
                val activity = argument as ObnoLixActivity
                activity.binding.pulseLayout.stopPulse()
                activity.binding.resultText.clearText()
                activity.binding.micButton.performClick()
            }
        }
    }

}
