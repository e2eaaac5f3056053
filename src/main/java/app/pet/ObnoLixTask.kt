/*
 * Runs one listen, classify and report pass for the pet translator when posted as a Runnable. With
 * type 1 it reads one non-blocking buffer from the activity's AudioRecord into the classifier's
 * TensorAudio and runs the AudioClassifier. The two result heads then decide whether a phrase is
 * looked up in the view model's cat or dog map. An empty phrase posts RelistenTask while the
 * activity's retry counter allows; otherwise the result is published as a UiState and the counter
 * is reset.
 */
package app.pet

import android.media.AudioRecord
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import kotlinx.coroutines.launch
import org.tensorflow.lite.support.audio.TensorAudio
import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import app.ui.handlers.RelistenTask
import app.lens.util.AppState
import app.lens.util.UiState
import app.lens.util.showConfirmDialog
import kotlin.random.Random

/**
 * The pet translator's poll: type 1 reads one buffer from the recorder, classifies it and reports
 * the phrase.
 */
class ObnoLixTask(val type: Int, val target: Any) : Runnable {

    /**
     * Only type 1 is handled; any other type returns without doing anything.
     */
    override fun run() {
        when (type) {
            1 -> {
                val activity = target as ObnoLixActivity
                // The non-blocking AudioRecord.read overloads and bufferSizeInFrames need API 23,
                // so older devices only get a dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    val session = activity.getActiveClassifier()
                    val record = session.audioRecord as AudioRecord
                    val tensor = session.inputTensor as TensorAudio
                    val format = record.format
                    val builder = TensorAudio.TensorAudioFormat.builder()
                    builder.setChannels(1)
                    builder.setChannels(format.channelCount)
                    builder.setSampleRate(format.sampleRate)
                    val spec = builder.build()
                    // The tensor must match the recorder's channel count and sample rate, or
                    // require throws IllegalArgumentException before anything is read.
                    require(tensor.format == spec) { "Incompatible audio format." }
                    // Reads one buffer from the recorder into the tensor; AudioRecord error codes are rethrown.
                    run readAudio@{
                        val read: Int
                        // Encoding 4 is ENCODING_PCM_FLOAT and is loaded as is; 2 is
                        // ENCODING_PCM_16BIT and is scaled to floats first.
                        if (record.audioFormat == 4) {
                            val channelCount = record.channelCount
                            // Counted in samples, not frames: 1600 frames of stereo gives 3200.
                            val size = record.bufferSizeInFrames * channelCount
                            val samples = FloatArray(size)
                            // A non-blocking read returns only what is ready, so it may be 0;
                            // negative values are AudioRecord error codes.
                            read = record.read(samples, 0, size, AudioRecord.READ_NON_BLOCKING)
                            if (read > 0) {
                                tensor.load(samples, 0, read)
                                return@readAudio
                            }
                        } else {
                            if (record.audioFormat != 2) {
                                throw IllegalArgumentException("Unsupported encoding. Requires ENCODING_PCM_16BIT or ENCODING_PCM_FLOAT.")
                            }
                            val channelCount = record.channelCount
                            val size = record.bufferSizeInFrames * channelCount
                            val shorts = ShortArray(size)
                            read = record.read(shorts, 0, size, AudioRecord.READ_NON_BLOCKING)
                            if (read > 0) {
                                require(read <= size) {
                                    String.format(
                                        "Index out of range. offset (%d) + size (%d) should <= newData.length (%d)",
                                        0, read, size
                                    )
                                }
                                val samples = FloatArray(read)
                                for (i in 0 until read) {
                                    // Scales to about -1..1: 16384 becomes roughly 0.5 and 32767
                                    // becomes 1.0.
                                    samples[i] = shorts[i] / 32767f
                                }
                                tensor.load(samples, 0, read)
                                return@readAudio
                            }
                        }
                        // A read of 0 matches none of these checks, so the tensor keeps its old
                        // contents and classification still runs.
                        if (read == -6) {
                            throw IllegalStateException("AudioRecord.ERROR_DEAD_OBJECT")
                        }
                        if (read == -3) {
                            throw IllegalStateException("AudioRecord.ERROR_INVALID_OPERATION")
                        }
                        if (read == -2) {
                            throw IllegalStateException("AudioRecord.ERROR_BAD_VALUE")
                        }
                        if (read == -1) {
                            throw IllegalStateException("AudioRecord.ERROR")
                        }
                    }
                    val classifierSession = activity.getActiveClassifier()
                    val results = (classifierSession.classifier as AudioClassifier)
                        .classify(classifierSession.inputTensor as TensorAudio)
                    // Head 0 and head 1 are each cut to scores above 0.1, highest first.
                    val speciesScores = results[0].categories
                        .filter { it.score > 0.1 }
                        .sortedByDescending { it.score }
                    val voiceScores = results[1].categories
                        .filter { it.score > 0.1 }
                        .sortedByDescending { it.score }
                    // First-head scores [0.8, 0.4] make this true, since 0.4 passed the 0.1 filter
                    // but is under 0.55; an empty list makes it false, so the 0.3 threshold
                    // applies.
                    val uncertain = speciesScores.any { it.score < 0.55 }
                    val voices = voiceScores.filter { !it.label.lowercase().contains("huntingmind") }
                    var text = ""
                    // An uncertain species match needs a lower voice score threshold.
                    if (uncertain && voices.any { it.score > 0.25 } || !uncertain && voices.any { it.score > 0.3 }) {
                        val viewModel = activity.viewModel
                        // The label is the top of the unfiltered second head, not of voices; index
                        // 0 exists because some voice passed the threshold.
                        val label = results[1].categories.sortedByDescending { it.score }[0].label
                        // Tab 0 selects the cat map, and any other tab selects the dog map.
                        val isCat = activity.binding.tabLayout.selectedTabPosition == 0
                        val variant = Random.nextInt(AppState.voiceVariants)
                        // With variant 2 the key is voice.cat. or voice.dog., then the label, then
                        // 2 with no separator; variant runs from 0 to voiceVariants minus 1.
                        val key = if (isCat) {
                            "voice.cat.$label$variant"
                        } else {
                            "voice.dog.$label$variant"
                        }
                        if (isCat) {
                            val voice = viewModel.catVoices[key]
                            if (voice != null) {
                                text = voice
                            }
                        } else {
                            val voice = viewModel.dogVoices[key]
                            if (voice != null) {
                                text = voice
                            }
                        }
                    }
                    // Starting from 3, empty passes leave 2, 1 and 0, and each of them reposts; a
                    // fourth empty pass reaches -1 and reports an error.
                    activity.retriesLeft--
                    if (text.isEmpty() && activity.retriesLeft >= 0) {
                        // This return also skips the recorder stop() at the end of the branch.
                        Handler(Looper.getMainLooper()).post(RelistenTask(0, activity))
                        return
                    }
                    // Empty text after the retries becomes an Error whose message is the view
                    // model's noDataText.
                    val state: UiState<String> = if (text.isEmpty()) {
                        UiState.Error(Throwable(activity.viewModel.noDataText))
                    } else {
                        UiState.Success(text)
                    }
                    val viewModel = activity.viewModel
                    // emit suspends, so it runs inside a coroutine; the state value is set before
                    // the event goes out.
                    viewModel.viewModelScope.launch {
                        viewModel.resultState.value = state
                        viewModel.resultEvents.emit(state)
                    }
                    activity.retriesLeft = 3
                } else {
                    // Confirming finishes the activity; the stop() call after this branch still
                    // runs on this path.
                    activity.showConfirmDialog("this feature not supported your device.", "ok") {
                        activity.finish()
                    }
                }
                (activity.getActiveClassifier().audioRecord as AudioRecord).stop()
            }
        }
    }
}
