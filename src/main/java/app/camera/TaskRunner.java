/*
 * Runs one of five small jobs chosen by taskId, casting target and argument to the types that job
 * needs, so a mismatched pair throws ClassCastException. The constructor takes target before
 * taskId.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;
import android.os.StrictMode;

import capture.CaptureResultHub;
import com.revenuecat.purchases.google.BillingWrapper;
import serial.SerialQueue;
import threading.ThreadSpec;
import viewmodel.ViewModelListener;

import java.util.HashSet;

/**
 * Runnable that performs one of several small tasks, selected by {@link #taskId},
 * on the given target and argument.
 */
public final class TaskRunner implements Runnable
{
    /**
     * 0 delivers a view model, 1 runs a runnable on a configured thread, 2 calls BillingWrapper.g,
     * 3 runs inside a queue slot, and any other value matches capture checks.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public TaskRunner(final Object target, final int taskId, final Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ((ViewModelListener)this.target).onViewModel((CameraViewModel)this.argument);
                break;
            }
            case 1: {
                // Priority and, when present, the StrictMode policy are applied to the current
                // thread before the runnable starts, so the runnable runs under both.
                final ThreadSpec threadSpec = (ThreadSpec)this.target;
                android.os.Process.setThreadPriority(threadSpec.priority);
                final StrictMode.ThreadPolicy policy = threadSpec.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable)this.argument).run();
                break;
            }
            case 2: {
                BillingWrapper.g((com.android.billingclient.api.d_2)this.target, (BillingWrapper)this.argument);
                break;
            }
            case 3: {
                final Runnable runnable = (Runnable)this.argument;
                final SerialQueue.Slot slot = (SerialQueue.Slot)this.target;
                slot.getClass();
                // The finally block releases the slot whether the runnable returns or throws.
                try {
                    runnable.run();
                }
                finally {
                    slot.release();
                }
                break;
            }
            default: {
                final CaptureResultHub.Registry registry = (CaptureResultHub.Registry)this.target;
                registry.getClass();
                // Matches are gathered in a separate set and removed after the loop, because
                // removing from a HashSet during its own for-each loop throws
                // ConcurrentModificationException.
                final HashSet set = new HashSet();
                final HashSet checks = registry.checks;
                // Collect the checks that accept this capture result, then drop them.
                for (final CaptureResultHub.Check check : (HashSet<CaptureResultHub.Check>)checks) {
                    if (check.matches((TotalCaptureResult)this.argument)) {
                        set.add(check);
                    }
                }
                // Only the matching checks are removed; the others stay registered for later
                // results.
                if (!set.isEmpty()) {
                    checks.removeAll(set);
                    break;
                }
                break;
            }
        }
    }
}
