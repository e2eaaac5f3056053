package app.ui.handlers

import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import org.tensorflow.lite.task.audio.classifier.AudioClassifier

/**
 * Holds one pet's audio classifier (target), its input tensor (config) and its recorder (context).
 */
class ComponentHolder {
    val target: Any?
    val config: Any?
    val context: Any?

    constructor(activity: ObnoLixActivity, modelPath: String) {
        val audioClassifier = AudioClassifier.createFromFile(activity, modelPath)
        this.target = audioClassifier
        this.config = audioClassifier.createInputTensorAudio()
        this.context = audioClassifier.createAudioRecord()
    }
}
