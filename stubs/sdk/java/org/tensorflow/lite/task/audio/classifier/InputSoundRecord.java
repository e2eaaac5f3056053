// Stand-in for the microphone behind android.media.AudioRecord, which can't record here.
package org.tensorflow.lite.task.audio.classifier;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * A mono PCM_FLOAT recorder that "hears" the input sound a run or test hands to
 * {@link AudioClassifier#setInputSound}; every read takes the next samples of it.
 */
final class InputSoundRecord extends AudioRecord {
    private final int frames;

    InputSoundRecord(int sampleRate, int frames) {
        super(MediaRecorder.AudioSource.VOICE_RECOGNITION, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_FLOAT, frames * 4);
        this.frames = frames;
    }

    @Override
    public int getBufferSizeInFrames() {
        return frames;
    }

    @Override
    public int read(float[] audioData, int offsetInFloats, int sizeInFloats, int readMode) {
        synchronized (AudioClassifier.class) {
            float[] sound = AudioClassifier.inputSound;
            int n = Math.max(0, Math.min(sizeInFloats, sound.length - AudioClassifier.inputPosition));
            System.arraycopy(sound, AudioClassifier.inputPosition, audioData, offsetInFloats, n);
            AudioClassifier.inputPosition += n;
            return n;
        }
    }
}
