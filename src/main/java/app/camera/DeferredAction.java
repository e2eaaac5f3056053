/*
 * Runnable that runs one deferred action on its target, chosen by kind: 0 runs a SessionWorker
 * task, 1 passes a BillingWrapper to BillingWrapper.h, and any other kind runs a DeviceWorker's
 * pending work.
 */
package app.camera;

import app.device.DeviceWorker;

import com.revenuecat.purchases.google.BillingWrapper;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SessionWorker) target).runTask();
                return;
            case 1:
                BillingWrapper.h((BillingWrapper) target);
                return;
            // Every kind except 0 and 1 ends here, so the target must be a DeviceWorker or the
            // cast throws.
            default:
                DeviceWorker.runPending((DeviceWorker) target);
                return;
        }
    }
}
