/*
 * Bridges an Android ImageReader callback to the app's listener. Each callback posts a kind 0
 * DeferredTask to the stored executor, which then calls the listener with the wrapper as the
 * event.
 */
package app.camera;

import android.media.ImageReader;

import app.pet.ImageReaderSource;

import java.util.concurrent.Executor;

public final class ImageAvailableForwarder implements ImageReader.OnImageAvailableListener {
    public final ImageReaderWrapper handler;
    public final Executor executor;
    public final ImageReaderSource.ImageListener listener;

    public ImageAvailableForwarder(ImageReaderWrapper capStage, Executor exec, ImageReaderSource.ImageListener callback) {
        this.handler = capStage;
        this.executor = exec;
        this.listener = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        // getClass() fails fast on a null wrapper, here in the callback rather than later on the
        // executor.
        handler.getClass();
        Runnable task = new DeferredTask(handler, 0, listener);
        executor.execute(task);
    }
}
