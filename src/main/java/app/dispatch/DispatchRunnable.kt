/*
 * Wraps one of several unrelated jobs as a Runnable: the constructor stores an integer selector
 * and an untyped target, and run() casts the target to the type that selector expects and performs
 * that job. Selectors 0 and 2 loop over a queue or runner, and every other selector does its work
 * once and returns. A selector paired with the wrong kind of target fails with a
 * ClassCastException at the cast. The two private helpers hold the longer bodies for selectors 6
 * and 10, each taking its target's own lock.
 */
package app.dispatch

import android.os.RemoteException

import app.adclient.ClientFlags
import app.adlog.AdLog
import app.adservices.AdServices
import app.adview.AdViewHost
import app.billinglog.BillingLogEvents
import app.tasklog.TaskLogs
import app.tasks.TaskRunner

import com.google.android.gms.internal.ads.A_2
import com.google.android.gms.internal.ads.Ch
import com.google.android.gms.internal.ads.MW
import com.google.android.gms.internal.ads.Nk
import com.google.android.gms.internal.ads.bb
import com.google.android.gms.internal.ads.et
import com.google.android.gms.internal.ads.f8_2
import com.google.android.gms.internal.ads.gY
import com.google.android.gms.internal.ads.gb
import com.google.android.gms.internal.ads.kD
import com.google.android.gms.internal.ads.no
import com.google.android.gms.internal.ads.qk
import com.google.android.gms.internal.ads.sX

import java.io.IOException
import java.util.logging.Level

/** Runs one of several unrelated jobs on [target], selected by [taskType]. */
class DispatchRunnable(@JvmField val taskType: Int, @JvmField val target: Any?) : Runnable {

    /**
     * Fixes the selector at 9, so run() treats source as an sX; label is not stored.
     */
    constructor(source: sX, label: String) : this(9, source)

    /** Destroys the loaded ads and drops every reference held by the loader state. */
    private fun clearAdState() {
        // l.f() is called before the loader lock is taken, then every field is cleared inside
        // synchronized(loader), so other threads that also lock the loader see it either before or
        // after clearing.
        val adState = target as et
        adState.l.f()
        val loader = adState.k
        synchronized(loader) {
            val first = loader.i
            // Each held object is destroyed before its field is nulled, and a null field is
            // skipped, so running this twice is harmless.
            if (first != null) {
                first.destroy()
                loader.i = null
            }
            val second = loader.j
            if (second != null) {
                second.destroy()
                loader.j = null
            }
            val third = loader.k
            if (third != null) {
                third.destroy()
                loader.k = null
            }
            val future = loader.m
            if (future != null) {
                // Passing false asks for cancellation without interrupting work that is already
                // running.
                future.cancel(false)
                loader.m = null
            }
            val pending = loader.n
            if (pending != null) {
                pending.cancel(false)
                loader.n = null
            }
            // The remaining references and the v and w collections are dropped without any destroy
            // call.
            loader.l = null
            loader.v.clear()
            loader.w.clear()
            loader.b = null
            loader.c = null
            loader.d = null
            loader.e = null
            loader.h = null
            loader.o = null
            loader.p = null
            loader.q = null
            loader.s = null
            loader.t = null
            loader.u = null
        }
    }

    /** Decrements the pending count; finishes at zero and records an error below zero. */
    private fun decrementPending() {
        val counter = target as gY
        // Reads and writes of l, m and n happen under the lock object a, and when m is set the
        // call does nothing. Example: l = 1 becomes 0 and a() runs; l = 0 becomes -1 and an
        // IllegalStateException is stored in n instead.
        synchronized(counter.a) {
            if (!counter.m) {
                counter.l += -1L
                val remaining = counter.l
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val error = IllegalStateException()
                        // Entering the lock already held on counter.a does not deadlock because
                        // JVM monitors are reentrant.
                        synchronized(counter.a) {
                            counter.n = error
                        }
                    } else {
                        counter.a()
                    }
                }
            }
        }
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val worker = target as QueueWorker
                // Keeps draining the queue; an interrupt restores the thread's flag and ends the worker.
                while (true) {
                    try {
                        while (true) {
                            // Each element taken is passed to handle(); only an
                            // InterruptedException leaves this loop, and any other exception ends
                            // run() by propagating.
                            worker.handle(worker.queue.remove())
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            1 -> {
                val adView = target as AdViewHost
                // A RemoteException from pause() is only logged, while an IllegalStateException
                // raised while reaching the controller is reported through Ch under the
                // BaseAdView.pause tag; a null manager skips the pause.
                try {
                    val controller = adView.controller
                    try {
                        val adManager = controller.adManager
                        if (adManager != null) {
                            adManager.pause()
                        }
                    } catch (e: RemoteException) {
                        AdLog.warn("#007 Could not call remote method.", e)
                    }
                } catch (e: IllegalStateException) {
                    Ch.a(adView.context).c("BaseAdView.pause", e)
                }
                return
            }
            2 -> {
                val runner = target as TaskRunner
                while (true) {
                    // The task is fetched while holding the runner's lock but run outside it; a
                    // null result ends this worker.
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return
                    val queue = task.queue!!
                    // The logging level is checked once per task, and startNs is -1 when FINE is
                    // off, in which case it is never used for a duration.
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (loggable) {
                        startNs = System.nanoTime()
                        TaskLogs.log(task, queue, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        try {
                            TaskRunner.runTask(runner, task)
                        } catch (e: Throwable) {
                            // Before the failure propagates and ends this run, the same runnable
                            // is submitted to backend, so another thread carries on taking tasks
                            // from the runner.
                            runner.backend.execute(this)
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            // A failure is logged with its elapsed time and rethrown unchanged; on
                            // success control falls through to the finished log and the loop
                            // fetches the next task.
                            TaskLogs.log(task, queue,
                                    kotlin.jvm.internal.k_2.k(TaskLogs.formatDuration(System.nanoTime() - startNs),
                                    "failed a run in "))
                        }
                        throw e
                    }
                    if (loggable) {
                        TaskLogs.log(task, queue,
                                kotlin.jvm.internal.k_2.k(TaskLogs.formatDuration(System.nanoTime() - startNs),
                                "finished run in "))
                    }
                }
            }
            3 -> {
                // Nothing happens when C is null.
                val videoView = (target as qk).C
                if (videoView != null) {
                    videoView.c("pause")
                    videoView.b()
                    videoView.u = false
                }
                return
            }
            4 -> {
                val nk = target as Nk
                val audio = nk.b
                // Volume is 0 when audio.e is set or audio.c is clear, otherwise audio.f.
                var volume = if (audio.e) 0.0f else audio.f
                if (!audio.c) {
                    volume = 0.0f
                }
                val vlVar = nk.u
                if (vlVar != null) {
                    try {
                        val cw = vlVar.v
                        if (cw != null) {
                            cw.c.a()
                            val player = cw.b
                            player.B()
                            // Clamped into [0, 1], so 1.4 becomes 1.0 and -0.2 becomes 0.0. The
                            // player and listeners are touched only when the clamped value differs
                            // from K, so repeating the same volume sends no event.
                            val max = Math.max(0.0f, Math.min(volume, 1.0f))
                            if (player.K != max) {
                                player.K = max
                                player.w(1, 2, player.v.e * max)
                                val event = A_2(max)
                                val listeners = player.k
                                listeners.c(22, event)
                                listeners.b()
                            }
                        }
                    } catch (e: IOException) {
                        // An IOException from these calls is logged with an empty message and the
                        // volume change is abandoned.
                        AdLog.error("", e)
                    }
                } else {
                    // Without u the request is dropped, not queued.
                    AdLog.log("Trying to set volume before player is initialized.")
                }
                return
            }
            5 -> {
                (target as no).g()
                return
            }
            6 -> {
                clearAdState()
                return
            }
            7 -> {
                val flag = bb.x9
                // The flag, cast to Boolean, chooses between reportUnsampled and report, each with
                // its own call-site label; the cast throws if the flag holds another type.
                val unsampled = ClientFlags.instance.flags.read(flag) as Boolean
                val error = target as Throwable
                if (unsampled) {
                    AdServices.instance.errorReporter.reportUnsampled("TopicsSignalUnsampled.fetchTopicsSignal", error)
                } else {
                    AdServices.instance.errorReporter.report("TopicsSignal.fetchTopicsSignal", error)
                }
                return
            }
            8 -> {
                val mw = target as MW
                mw.v(mw.t(), 1028, gb(27, 0.toByte()))
                mw.f.d()
                return
            }
            9 -> {
                val source = target as sX
                kD.a
                val listener = source.b.a.p
                listener.v(listener.z(), 1012, f8_2(18))
                return
            }
            10 -> {
                decrementPending()
                return
            }
            else -> {
                // Every selector not matched above, including negatives and values above 10, lands
                // here. d.a and d.g are reset before the event is logged and a(result) is called,
                // so the reset is in place before the result is delivered.
                val client = target as com.android.billingclient.api.g_2
                client.d.a = 0
                client.d.g = null
                val result = com.android.billingclient.api.h_2.k
                client.d.r(BillingLogEvents.create(24, 6, result))
                client.a(result)
                return
            }
        }
    }
}
