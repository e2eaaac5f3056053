/*
 * Listens on the session future of a surface request and settles the given handle from it. On
 * success, surfaceFuture and the handle go to FutureTools.propagate on the main thread. A
 * cancellation fails the handle with a RequestCancelledException naming the request, and any other
 * failure completes it with null.
 */
package app.camera;

import async.ListenableResult;
import checks.Checks;
import completers.Completers;
import executors.ExecutorSource;
import futures.FutureListener;
import futures.FutureTools;

import java.util.concurrent.CancellationException;

public final class ProvideSurfaceCallback implements FutureListener
{
    public final ListenableResult surfaceFuture;
    public final Completers.Handle handle;
    public final String description;

    public ProvideSurfaceCallback(final ListenableResult surfaceFuture, final Completers.Handle handle, final String description) {
        this.surfaceFuture = surfaceFuture;
        this.handle = handle;
        this.description = description;
    }

    @Override
    public final void onSuccess(final Object o) {
        FutureTools.propagate(true, this.surfaceFuture, this.handle, ExecutorSource.mainThread());
    }

    @Override
    public final void onFailure(final Throwable t) {
        if (t instanceof CancellationException) {
            // The message is the description followed by " cancelled.", and the original throwable
            // is kept as the cause.
            Checks.verify((Object)null, this.handle.setException(new SurfaceRequest.RequestCancelledException(ExecutorRegistrar.concat(new StringBuilder(), this.description, " cancelled."), t)));
        }
        else {
            this.handle.set((Object)null);
        }
    }
}
