package app.camera;

/**
 * Runnable that only reads {@link CapturePipeline#DEFAULTS}.
 */
public final class StaticInitRunnable implements Runnable
{
    @Override
    public final void run() {
        // Reading this static field triggers CapturePipeline class initialization if it has not
        // yet run.
        final CapturePipeline.Defaults defaults = CapturePipeline.DEFAULTS;
    }
}
