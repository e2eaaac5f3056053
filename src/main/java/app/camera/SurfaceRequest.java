/*
 * Models a camera request for a Surface through three completer-backed futures wired together in
 * the constructor: a session future that the provided surface completes, a release future and a
 * request future. When the session future succeeds, the wrapped surface future and the release
 * handle go to FutureTools.propagate. A session cancellation fails the release with
 * RequestCancelledException, and release settling then completes the request or cancels it.
 * provideSurface feeds the surface in and reports the outcome to a receiver on the caller's
 * executor.
 */
package app.camera;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import app.pet.ColorRange;
import async.ListenableResult;
import callbacks.Receiver;
import checks.Checks;
import completers.Completers;
import executors.ExecutorSource;
import futures.FutureTools;
import viewmodel.ViewModelListener;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A pending request for a {@link Surface} of a given size. The request, its release
 * and the provided surface are each tracked by a completer handle and its future.
 */
public final class SurfaceRequest
{
    public final Size resolution;
    public final ColorRange dynamicRange;
    public final DeferrableSurface deferrableSurface;
    public final boolean isPrimary;
    public CameraViewModel session;
    public final Completers.HandleFuture sessionFuture;
    public final Completers.Handle<Surface> surfaceCompleter;
    public Executor executor;
    public final Completers.Handle<Void> requestCompleter;
    public ViewModelListener surfaceProvider;
    public final Completers.HandleFuture releaseFuture;
    
    public SurfaceRequest(final Size resolution, final ColorRange dynamicRange, final boolean b) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.isPrimary = b;
        // The hashCode part helps tell apart descriptions of requests with equal sizes in
        // cancellation messages.
        final String description = "SurfaceRequest[size: " + resolution + ", id: " + this.hashCode() + "]";
        final AtomicReference<Completers.Handle> atomicReference = new AtomicReference<Completers.Handle>(null);
        final Completers.HandleFuture requestFuture = Completers.create(new CompleterCapture(atomicReference, 1, description));
        // The handle is read right after create returns, so the capture object must have stored it
        // in the reference during create. getClass() throws NullPointerException if it did not.
        final Completers.Handle requestHandle = atomicReference.get();
        requestHandle.getClass();
        this.requestCompleter = requestHandle;
        final AtomicReference<Completers.Handle> atomicReference2 = new AtomicReference<Completers.Handle>(null);
        this.releaseFuture = Completers.create(new CompleterRelay(atomicReference2, 1, description));
        // When release settles, requestCompleter is completed with null on the main thread, or
        // requestFuture is cancelled if release failed with RequestCancelledException.
        FutureTools.addCallback(this.releaseFuture, new RequestFutureCallback(this.requestCompleter, requestFuture), ExecutorSource.mainThread());
        final Completers.Handle releaseHandle = atomicReference2.get();
        releaseHandle.getClass();
        final AtomicReference<Completers.Handle> atomicReference3 = new AtomicReference<Completers.Handle>(null);
        this.sessionFuture = Completers.create(new SurfaceCompleterCapture(atomicReference3, description));
        final Completers.Handle surfaceHandle = atomicReference3.get();
        surfaceHandle.getClass();
        this.surfaceCompleter = surfaceHandle;
        this.deferrableSurface = new DeferrableSurface() {
            @Override
            public final ListenableResult<Surface> f() {
                return SurfaceRequest.this.sessionFuture;
            }
        };
        // The deferrable surface's future is wrapped by FutureTools.nonCancelling before it is
        // handed to ProvideSurfaceCallback and to the IndexedTask listener.
        final ListenableResult surfaceFuture = FutureTools.nonCancelling(this.deferrableSurface.e);
        FutureTools.addCallback(this.sessionFuture, new ProvideSurfaceCallback(surfaceFuture, releaseHandle, description), ExecutorSource.mainThread());
        surfaceFuture.addListener(new IndexedTask(1, this), ExecutorSource.mainThread());
    }
    
    public final void provideSurface(final Surface obj, final Executor executor, final Receiver<SurfaceOutput> receiver) {
        // A false return means the session future was already settled, so this call's surface was
        // not taken.
        if (!this.surfaceCompleter.set(obj)) {
            final Completers.HandleFuture sessionFuture = this.sessionFuture;
            if (!sessionFuture.isCancelled()) {
                // A session future that is not cancelled yet has already settled must be done.
                // get() then returns at once or throws, which selects SurfaceResultTask with 1 on
                // success or MultiTaskRunnable with 0 on failure.
                Checks.verify((Object)null, sessionFuture.delegate.isDone());
                try {
                    sessionFuture.get();
                    executor.execute(new SurfaceResultTask(receiver, 1, obj));
                    return;
                }
                catch (InterruptedException | ExecutionException ex) {
                    executor.execute(new MultiTaskRunnable(receiver, 0, obj));
                    return;
                }
            }
        }
        // Reached when the surface was accepted or the session was cancelled. The receiver then
        // hears from the release future on the given executor.
        final SurfaceSessionCallback callback = new SurfaceSessionCallback(receiver, obj);
        FutureTools.addCallback(this.releaseFuture, callback, executor);
    }
    
    public abstract static class SurfaceOutput
    {
        public abstract int getResultCode();
        
        public abstract Surface getSurface();
    }
    
    public abstract static class ViewportInfo
    {
        public abstract Rect getCropRect();
        
        public abstract int getHeight();
        
        public abstract int getWidth();
    }
    
    /**
     * The callbacks test for this type to tell a cancellation apart from other failures.
     */
    public static final class RequestCancelledException extends RuntimeException
    {
        public RequestCancelledException(final String s, final Throwable t) {
            super(s, t);
        }
    }
}
