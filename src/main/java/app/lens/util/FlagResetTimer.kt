/*
 * Countdown timer whose finish sets AppState.canShowPrompt back to true and clears
 * AppState.resetTimer so a new timer can be started; ticks do nothing.
 */
package app.lens.util

import android.os.CountDownTimer

class FlagResetTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        AppState.canShowPrompt = true
        AppState.resetTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // Not needed for this implementation
    }
}
