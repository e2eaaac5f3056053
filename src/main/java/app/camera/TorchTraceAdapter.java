/*
 * Holds two values used in one of three ways, depending on which interface method is called. It
 * can mark items done in an uploader's store, create a component instance inside a named trace
 * section, or turn on a camera's torch and complete a completer when that call finishes.
 */
package app.camera;

import android.os.Trace;

import androidx.camera.core.CameraControl;

import app.component.ComponentSpec;
import app.component.InstanceContainer;
import app.component.InstanceFactory;
import app.executor.ExecutorUtil;
import app.future.FutureBridge;
import app.sync.SyncGuard;
import app.upload.EventUploader;

public final class TorchTraceAdapter implements FutureBridge.Body, SyncGuard.Block, InstanceFactory {

    public final Object first;
    public final Object second;

    public TorchTraceAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        EventUploader cleanup = (EventUploader) this.first;
        // first must be the EventUploader and second the iterable handed to markDone; null is the
        // block's result.
        cleanup.store.markDone((Iterable) this.second);
        return null;
    }

    @Override
    public Object create(InstanceContainer container) {
        String str = (String) this.first;
        ComponentSpec spec = (ComponentSpec) this.second;
        try {
            // first is the section name. endSection in finally closes the section even when the
            // factory throws.
            Trace.beginSection(str);
            return spec.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public Object attach(FutureBridge.Completion completer) {
        CameraSession cam = (CameraSession) this.first;
        CameraSession.TorchRequest pending = (CameraSession.TorchRequest) this.second;

        // The completer later gets null through MultiTaskRunnable2 kind 0, not the value of the
        // enableTorch future.
        CameraControl control = cam.getControl();
        // The request is flagged before enableTorch is called, so the flag is already set while
        // the torch call is pending.
        pending.requested = true;

        // Completes the given completer once the torch request has finished
        control.enableTorch(true).addListener(
                new MultiTaskRunnable2(0, completer),
                ExecutorUtil.executor()
        );

        return "openTorch";
    }
}
