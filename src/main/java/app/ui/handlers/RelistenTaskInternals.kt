/*
 * Runs one of five actions picked by kind, first casting argument to the type that action needs,
 * so one Runnable can carry both an action code and its target.
 */
package app.ui.handlers

import app.billing.BillingSetupListener
import app.billing.SetupTask
import app.functional.NullaryFunction
import app.functional.UnaryFunction
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import com.revenuecat.purchases.CustomerInfoHelper
import com.revenuecat.purchases.google.BillingWrapper
import tasks.PendingTask

class RelistenTask(
    val kind: Int,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                // If the argument has another type, the cast throws ClassCastException, as in
                // every branch.
                val activity = argument as ObnoLixActivity
                activity.binding.soundPulse.stopPulse()
                activity.binding.resultText.reset()
                // The click handler runs again only after the pulse has stopped and the result
                // text is cleared.
                activity.binding.micButton.performClick()
            }
            1 -> {
                val b = argument as BillingSetupListener
                b.dispatcher.submit(SetupTask(0, b))
            }
            2 -> CustomerInfoHelper.a(
                (argument as NullaryFunction)
            )
            3 -> BillingWrapper.i(
                (argument as UnaryFunction)
            )
            else -> (argument as PendingTask).complete()
        }
    }
}
