// Stand-in for TensorFlow Lite Task Library's AudioClassifier (tensorflow-lite-task-audio and its
// native library can't be had here, nor the .tflite models): it classifies by measuring the sound.
package org.tensorflow.lite.task.audio.classifier;

import android.content.Context;
import android.media.AudioRecord;
import java.util.ArrayList;
import java.util.List;
import org.tensorflow.lite.support.audio.TensorAudio;
import org.tensorflow.lite.support.label.Category;

/**
 * Two heads: 0 = species (this model's pet vs "other"), 1 = voice labels. Scores come from the
 * loudness (RMS) and the pitch estimated from the zero-crossing rate of the buffered samples.
 */
public final class AudioClassifier {
    static final int SAMPLE_RATE = 16000;
    static final int INPUT_LENGTH = 15600;

    static float[] inputSound = new float[0];
    static int inputPosition;

    private final String species;
    private final double speciesPitch;
    private final String[] voiceLabels;
    private final double[] voicePitches;

    private AudioClassifier(String species, double speciesPitch, String[] voiceLabels, double[] voicePitches) {
        this.species = species;
        this.speciesPitch = speciesPitch;
        this.voiceLabels = voiceLabels;
        this.voicePitches = voicePitches;
    }

    /** Gives the sound the microphone hears from now on: mono PCM floats in [-1, 1] at 16 kHz. */
    public static synchronized void setInputSound(float[] samples) {
        inputSound = samples.clone();
        inputPosition = 0;
    }

    /** The model file picks the pet: a name starting with "dog" is the dog model, else the cat one. */
    public static AudioClassifier createFromFile(Context context, String modelPath) {
        if (modelPath.startsWith("dog")) {
            return new AudioClassifier("dog", 450, new String[] {"growl", "bark", "whine"}, new double[] {120, 450, 1200});
        }
        return new AudioClassifier("cat", 700, new String[] {"purr", "meow", "hiss"}, new double[] {100, 700, 4000});
    }

    public TensorAudio createInputTensorAudio() {
        return TensorAudio.create(TensorAudio.TensorAudioFormat.builder().setChannels(1).setSampleRate(SAMPLE_RATE).build(),
                INPUT_LENGTH);
    }

    public AudioRecord createAudioRecord() {
        return new InputSoundRecord(SAMPLE_RATE, 2 * INPUT_LENGTH);
    }

    public List<Classifications> classify(TensorAudio tensor) {
        float[] s = tensor.getTensorBuffer().getFloatArray();
        double energy = 0;
        int crossings = 0;
        for (int i = 0; i < s.length; i++) {
            energy += s[i] * s[i];
            if (i > 0 && (s[i - 1] < 0) != (s[i] < 0)) crossings++;
        }
        // Loudness 0 (silence) to 1 (RMS 0.1 and up); pitch in Hz from the zero-crossing rate.
        double loud = Math.min(1, Math.sqrt(energy / Math.max(1, s.length)) / 0.1);
        double pitch = Math.max(1, crossings * tensor.getFormat().getSampleRate() / (2.0 * Math.max(1, s.length - 1)));
        double fit = closeness(pitch, speciesPitch);
        List<Category> speciesHead = new ArrayList<>();
        speciesHead.add(new Category(species, (float) (loud * fit)));
        speciesHead.add(new Category("other", (float) (loud * (1 - fit))));
        double[] w = new double[voiceLabels.length];
        double sum = 0;
        for (int i = 0; i < w.length; i++) {
            w[i] = closeness(pitch, voicePitches[i]);
            sum += w[i];
        }
        List<Category> voiceHead = new ArrayList<>();
        for (int i = 0; i < w.length; i++) {
            voiceHead.add(new Category(voiceLabels[i], (float) (sum == 0 ? 0 : loud * w[i] / sum)));
        }
        List<Classifications> heads = new ArrayList<>();
        heads.add(new Classifications(speciesHead));
        heads.add(new Classifications(voiceHead));
        return heads;
    }

    /** 1 when the pitches match, falling off with their distance in octaves. */
    private static double closeness(double pitch, double center) {
        double octaves = Math.log(pitch / center) / Math.log(2);
        return Math.exp(-octaves * octaves / 2);
    }
}
