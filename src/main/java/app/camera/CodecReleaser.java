package app.camera;

import android.media.MediaCodec;

/** Releases the given codec when run, if the flag passed in is set. */
public final class CodecReleaser implements Runnable {

    public final boolean enableTunneling;

    public final MediaCodec codec;

    public CodecReleaser(boolean enableTunneling, MediaCodec codec) {
        this.enableTunneling = enableTunneling;
        this.codec = codec;
    }

    @Override
    public final void run() {
        // Nothing happens unless the flag is set and a codec was given.
        if (this.enableTunneling) {
            if (this.codec != null) {
                this.codec.release();
            }
        }
    }
}
