/*
 * Loads a TensorFlow Lite audio classifier from the given model path and keeps it together with an
 * input tensor and a recorder made from it.
 */
package app.ui.handlers

import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import org.tensorflow.lite.task.audio.classifier.AudioClassifier

/**
 * Holds one pet's audio classifier, its input tensor and its recorder.
 */
class PetAudioClassifier {
    val classifier: Any?
    val inputTensor: Any?
    val audioRecord: Any?

    constructor(activity: ObnoLixActivity, modelPath: String) {
        val audioClassifier = AudioClassifier.createFromFile(activity, modelPath)
        this.classifier = audioClassifier
        // Made by the classifier, so they match its model's audio format.
        this.inputTensor = audioClassifier.createInputTensorAudio()
        this.audioRecord = audioClassifier.createAudioRecord()
    }
}
