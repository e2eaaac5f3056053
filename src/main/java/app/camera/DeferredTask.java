/*
 * Runnable that carries two objects and, by kind, delivers an image event to a listener, shows a
 * service selector on a carousel, or triggers autofocus on a camera control unit. Callers post it
 * to an executor so the work runs there. ImageAvailableForwarder builds kind 0 and CallbackAdapter
 * kind 2.
 */
package app.camera;

import com.dortevex.lens.widget.service_selector_view.HorizontalCarouselRecyclerView;
import com.dortevex.lens.widget.service_selector_view.ServiceTypeSelector;

import app.device.CameraControlUnit;
import app.future.FutureBridge;
import app.pet.ImageReaderSource;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ImageReaderWrapper me = (ImageReaderWrapper) first;
                // getClass() acts as a null check: a null wrapper throws NullPointerException
                // here, before the listener is reached.
                me.getClass();

                final ImageReaderSource.ImageListener cb = (ImageReaderSource.ImageListener) second;
                final ImageReaderWrapper api = me;

                // The wrapper itself is the event the listener receives.
                cb.onImageAvailable(api);
                return;
            case 1:
                ServiceTypeSelector.showSelector((HorizontalCarouselRecyclerView) first, (ServiceTypeSelector) second);
                return;
            default:
                ((CameraControlUnit) first).focusControl.triggerAutoFocus((FutureBridge.Completion) second);
                return;
        }
    }
}
