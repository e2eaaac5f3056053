/*
 * Adapts one stored object to four callback interfaces. Each method casts source to the type it
 * needs, so an instance only works for the callback that matches what it was built with. The
 * success callback may start a topic sync. The image callback hands each image to a pipeline under
 * the pipeline's lock. The attach body posts an autofocus task to the controller's executor.
 */
package app.camera;

import com.google.firebase.messaging.FirebaseMessaging;

import app.async.AsyncResult;
import app.callback.TopicSync;
import app.device.CameraControlUnit;
import app.future.FutureBridge;
import app.pet.ImageReaderSource;
import app.task.SuccessCallback;
import app.transform.AsyncTransform;

public final class CallbackAdapter implements ImageReaderSource.ImageListener, AsyncTransform, SuccessCallback, FutureBridge.Body {

    public final Object source;

    public CallbackAdapter(Object source) {this.source = source;}

    @Override
    public void onSuccess(Object other) {
        FirebaseMessaging service = (FirebaseMessaging) source;
        TopicSync newState = (TopicSync) other;

        // A sync is considered only when service.f.b() holds and store.peek() returns a non-null
        // item; otherwise nothing happens.
        if (service.f.b() && newState.store.peek() != null) {
            boolean syncing;
            // The syncing flag is read while holding the TopicSync monitor, so a value written by
            // another thread under that monitor is seen.
            synchronized (newState) {
                syncing = newState.syncing;
            }
            if (!syncing) {
                newState.scheduleSync(0L);
            }
        }
    }

    @Override
    public AsyncResult apply(Object input) {
        return ((androidx.camera.view.a_2) source).d.g();
    }

    @Override
    public void onImageAvailable(ImageReaderSource event) {
        ImagePipeline target = (ImagePipeline) source;
        // Holding target.lock makes process run one at a time with any other code that locks the
        // same object.
        synchronized (target.lock) {
            target.process(event);
        }
    }

    @Override
    public Object attach(FutureBridge.Completion completer) {
        CameraControlUnit controller = (CameraControlUnit) source;

        // Kind 2 of DeferredTask calls focusControl.triggerAutoFocus with this completer, on the
        // controller's executor rather than the calling thread.
        Runnable r = new DeferredTask(controller, 2, completer);
        controller.executor.execute(r);

        return "triggerAf";
    }
}
