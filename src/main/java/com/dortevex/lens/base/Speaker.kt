package com.dortevex.lens.base

import android.content.Context
import android.speech.tts.TextToSpeech

/**
 * Reads text aloud with the system TextToSpeech engine; a text asked for before the engine is
 * ready is spoken once it is.
 */
class Speaker(context: Context) : TextToSpeech.OnInitListener {
    private val tts = TextToSpeech(context, this)
    private var ready = false
    private var pending: String? = null

    override fun onInit(status: Int) {
        ready = status == TextToSpeech.SUCCESS
        if (ready) pending?.let { speak(it) }
        pending = null
    }

    fun speak(text: String) {
        if (!ready) {
            pending = text
            return
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speaker")
    }
}
