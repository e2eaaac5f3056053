/*
 * Reports how the release future of a surface request settled to a receiver, as a SurfaceResult
 * carrying the surface: code 0 on success and 1 on failure.
 */
package app.camera;

import android.view.Surface;

import callbacks.Receiver;
import checks.Checks;
import futures.FutureListener;

public final class SurfaceSessionCallback implements FutureListener
{
    public final Receiver receiver;
    public final Surface surface;

    public SurfaceSessionCallback(final Receiver receiver, final Surface surface) {
        this.receiver = receiver;
        this.surface = surface;
    }

    @Override
    public final void onSuccess(final Object o) {
        this.receiver.accept(new SurfaceResult(0, this.surface));
    }

    @Override
    public final void onFailure(final Throwable t) {
        final boolean b = t instanceof SurfaceRequest.RequestCancelledException;
        final StringBuilder sb = new StringBuilder("Camera surface session should only fail with request cancellation. Instead failed due to:\n");
        sb.append(t);
        // The message, which includes the throwable's text, goes to Checks.verify together with
        // whether the failure is a RequestCancelledException. If verify returns, code 1 is still
        // sent.
        Checks.verify((Object)sb.toString(), b);
        this.receiver.accept(new SurfaceResult(1, this.surface));
    }
}
