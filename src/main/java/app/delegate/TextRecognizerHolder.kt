package app.delegate

import com.google.mlkit.vision.text.StandInTextRecognizer
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Holds the camera's text recognizer; it is built on first use. Where ML Kit's recognizer can't
 * start (no ML Kit components registered), the stand-in recognizer takes its place.
 */
class TextRecognizerHolder {
    val recognizer: TextRecognizer by lazy {
        try {
            TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        } catch (e: RuntimeException) {
            StandInTextRecognizer()
        }
    }
}
