/*
 * Completes the request completer with null once the watched future settles. The exception is a
 * RequestCancelledException, which instead cancels the paired future without interrupting, through
 * cancel(false). SurfaceRequest attaches this callback to its release future.
 */
package app.camera;

import checks.Checks;
import completers.Completers;
import futures.FutureListener;

public final class RequestFutureCallback implements FutureListener
{
    public final Completers.Handle completer;
    public final Completers.HandleFuture future;

    public RequestFutureCallback(final Completers.Handle completer, final Completers.HandleFuture future) {
        this.completer = completer;
        this.future = future;
    }

    @Override
    public final void onSuccess(final Object o) {
        Checks.verify((Object)null, this.completer.set((Object)null));
    }

    @Override
    public final void onFailure(final Throwable t) {
        if (t instanceof SurfaceRequest.RequestCancelledException) {
            Checks.verify((Object)null, this.future.cancel(false));
        }
        else {
            Checks.verify((Object)null, this.completer.set((Object)null));
        }
    }
}
