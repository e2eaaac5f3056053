// Stand-in for TensorFlow Lite Support's TensorAudio (tensorflow-lite-task-audio can't be had here).
package org.tensorflow.lite.support.audio;

import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

/** Keeps the newest samples of an audio stream in a fixed-size ring buffer, as the model input. */
public final class TensorAudio {
    private final TensorAudioFormat format;
    private final float[] ring;
    private int next;

    private TensorAudio(TensorAudioFormat format, int sampleCounts) {
        this.format = format;
        this.ring = new float[sampleCounts * format.getChannels()];
    }

    public static TensorAudio create(TensorAudioFormat format, int sampleCounts) {
        return new TensorAudio(format, sampleCounts);
    }

    public TensorAudioFormat getFormat() {
        return format;
    }

    /** Appends size samples from src[offset]; older samples drop out when the ring is full. */
    public void load(float[] src, int offset, int size) {
        // Unlike the library, this stub does not require size to be a multiple of the channel
        // count.
        if (offset < 0 || size < 0 || offset + size > src.length) {
            throw new IllegalArgumentException("Index out of range. offset (" + offset + ") + size (" + size
                    + ") should <= newData.length (" + src.length + ")");
        }
        int start = Math.max(offset, offset + size - ring.length);
        for (int i = start; i < offset + size; i++) {
            ring[next] = src[i];
            next = (next + 1) % ring.length;
        }
    }

    /** The buffered samples, oldest first. */
    public TensorBuffer getTensorBuffer() {
        float[] out = new float[ring.length];
        for (int i = 0; i < ring.length; i++) {
            out[i] = ring[(next + i) % ring.length];
        }
        return new TensorBuffer(out);
    }

    /** Channel count and sample rate of the audio. */
    public static final class TensorAudioFormat {
        private final int channels;
        private final int sampleRate;

        private TensorAudioFormat(int channels, int sampleRate) {
            this.channels = channels;
            this.sampleRate = sampleRate;
        }

        public static Builder builder() {
            return new Builder();
        }

        public int getChannels() {
            return channels;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TensorAudioFormat && ((TensorAudioFormat) o).channels == channels
                    && ((TensorAudioFormat) o).sampleRate == sampleRate;
        }

        @Override
        public int hashCode() {
            return channels * 31 + sampleRate;
        }

        public static final class Builder {
            private int channels = 1;
            private int sampleRate;

            public Builder setChannels(int channels) {
                this.channels = channels;
                return this;
            }

            public Builder setSampleRate(int sampleRate) {
                this.sampleRate = sampleRate;
                return this;
            }

            public TensorAudioFormat build() {
                if (channels <= 0 || sampleRate <= 0) {
                    throw new IllegalArgumentException("Number of channels and sample rate should be positive.");
                }
                return new TensorAudioFormat(channels, sampleRate);
            }
        }
    }
}
