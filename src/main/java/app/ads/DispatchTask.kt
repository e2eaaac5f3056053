/*
 * Holds two untyped slots, primary and secondary, plus an integer kind, and reuses that one shape
 * for unrelated jobs. Each constructor fixes the kind and fills the slots with the collaborators
 * for that job. Every method casts the slots to the types it expects, so a method only works on an
 * instance built by the matching constructor; a mismatch fails with a ClassCastException.
 * onRegisterFailure sorts a failed trigger registration into one of three outcomes: queue it for a
 * later attempt, queue it with a doubling retry delay, or record it as dropped and move on.
 */
package app.ads

import android.content.Context
import android.os.IBinder
import android.os.RemoteException
import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.ads.A5_2
import com.google.android.gms.internal.ads.AB
import com.google.android.gms.internal.ads.CW
import com.google.android.gms.internal.ads.Cp
import com.google.android.gms.internal.ads.Dp
import com.google.android.gms.internal.ads.EW
import com.google.android.gms.internal.ads.Ep
import com.google.android.gms.internal.ads.FW
import com.google.android.gms.internal.ads.Fp
import com.google.android.gms.internal.ads.GM
import com.google.android.gms.internal.ads.HL
import com.google.android.gms.internal.ads.HM
import com.google.android.gms.internal.ads.IM
import com.google.android.gms.internal.ads.Jl
import com.google.android.gms.internal.ads.KM
import com.google.android.gms.internal.ads.MW
import com.google.android.gms.internal.ads.OH
import com.google.android.gms.internal.ads.Td
import com.google.android.gms.internal.ads.Tw
import com.google.android.gms.internal.ads.WI
import com.google.android.gms.internal.ads.Yj
import com.google.android.gms.internal.ads.cJ
import com.google.android.gms.internal.ads.jM
import com.google.android.gms.internal.ads.rl
import com.google.android.gms.internal.ads.sc
import com.google.android.gms.internal.ads.xc
import com.google.android.gms.internal.ads.yc
import com.google.android.gms.internal.ads.zc
import app.landing.LandingRepository
import app.landing.LandingLocalDataSource
import futures.AsyncResult
import logging.ClientLog
import storage.InsertionAdapter
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Collections
import java.util.concurrent.Executor

class DispatchTask : WI, GM, Tw {
    /**
     * Chosen once by a constructor; a(), c() and l() branch on it, and a() sends every value other
     * than 4 down its else branch.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Stores kind and both slots exactly as given.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    private fun ignoreError(exception: Throwable?) {}

    /**
     * Kind 4 wraps primary's own result with the secondary byte payload and its length. Every
     * other kind builds HL from a Context in primary and the result of the jM in secondary, which
     * is the layout the Context constructor creates.
     */
    override fun a(): cJ? {
        when (kind) {
            4 -> {
                val inner = (primary as WI).a()
                val payload = secondary as ByteArray
                val oh = OH(payload)
                return rl(oh, payload.size, inner)
            }
            else -> {
                val abVar = (secondary as jM).a()
                return HL(primary as Context, abVar)
            }
        }
    }

    /**
     * Expects a TriggerRegistrar in secondary and a PendingTrigger in primary. It checks that it
     * is on the worker thread and clears registrationInProgress before anything else. If failure
     * handling is switched off, it skips the trigger, starts the next registration and logs the
     * error, without requeueing.
     */
    fun onRegisterFailure(failure: Throwable?) {
        val registrar = secondary as TriggerRegistrar
        registrar.checkOnWorkerThread()
        registrar.registrationInProgress = false
        val hub = registrar.hub as MeasurementHub
        if (!hub.config.isEnabled(null, MeasurementFlags.TRIGGER_FAILURE_HANDLING)) {
            registrar.registerNextTrigger()
            registrar.logger().errors.logWithArg(failure, "registerTriggerAsync failed with throwable")
            return
        }
        // 1: retriable, 2: retry with growing delay, 3: drop the trigger
        var failureCode: Int

        // Classification needs a non-null failure, because the !! throws otherwise. When
        // classification is off, every failure takes the doubling-delay path.
        if (hub.config.isEnabled(null, MeasurementFlags.TRIGGER_ERROR_CLASSIFICATION)) {
            val msg = failure!!.message

            // Reset on every classified failure, so the flag only describes the latest one.
            registrar.backgroundRestricted = false
            if (msg != null) {
                // An IllegalStateException("Background ...") gives code 1 and sets
                // backgroundRestricted. An IllegalStateException without "Background" gives code 1
                // and leaves the flag false.
                if (failure is IllegalStateException || msg.contains("garbage collected")
                    || failure.javaClass.simpleName == "ServiceUnavailableException") {
                    if (msg.contains("Background")) {
                        registrar.backgroundRestricted = true
                    }
                    failureCode = 1
                } else if (failure is SecurityException && !msg.endsWith("READ_DEVICE_CONFIG")) {
                    failureCode = 3
                } else {
                    failureCode = 2
                }
            } else {
                failureCode = 2
            }
        } else {
            failureCode = 2
        }
        val trigger = primary as PendingTrigger
        // Subtracting one maps codes 1, 2 and 3 to branches 0, 1 and 2.
        when (failureCode - 1) {
            0 -> {
                registrar.logger().warnings.logWithArgs(MeasurementLog.wrap(hub.appMetadata().appId()), MeasurementLog.wrap(failure!!.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
                // Resets the delay and requeues the trigger without scheduling a retry.
                registrar.retryDelaySeconds = 1
                registrar.pendingTriggers().add(trigger)
            }
            1 -> {
                registrar.pendingTriggers().add(trigger)
                // The delay doubles after each scheduled retry, giving 1, 2, 4, 8, 16 and 32
                // seconds. The next failure sees 64, which is above 32, so it resets the delay to
                // 1 and schedules nothing; the trigger stays queued.
                if (registrar.retryDelaySeconds > 32) {
                    registrar.retryDelaySeconds = 1
                    registrar.logger().warnings.logWithArgs(MeasurementLog.wrap(hub.appMetadata().appId()), MeasurementLog.wrap(failure!!.toString()), "registerTriggerAsync failed. May try later. App ID, throwable")
                    return
                }
                registrar.logger().warnings.logFormatted("registerTriggerAsync failed. App ID, delay in seconds, throwable", MeasurementLog.wrap(hub.appMetadata().appId()), MeasurementLog.wrap(registrar.retryDelaySeconds.toString()), MeasurementLog.wrap(failure!!.toString()))
                // Read before the doubling below, so a delay of 4 schedules 4000 ms and leaves 8
                // for the next failure.
                val nextDelay = registrar.retryDelaySeconds
                // Created on the first scheduled retry and reused for later ones.
                if (registrar.retryTask == null) {
                    registrar.retryTask = RetryTask(registrar, hub)
                }

                registrar.retryTask!!.schedule((nextDelay * 1000).toLong())
                registrar.retryDelaySeconds = registrar.retryDelaySeconds shl 1
            }
            2 -> {
                registrar.logger().errors.logWithArgs(MeasurementLog.wrap(hub.appMetadata().appId()), failure, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                // The timestamp is stored under the trigger's sourceId, so a later drop with the
                // same sourceId replaces the earlier entry. Writing the array back persists it
                // before the delay is reset and the next trigger starts.
                val sparseArray: SparseArray<Long> = registrar.preferences().droppedTriggerTimestamps()
                sparseArray.put(trigger.sourceId, trigger.timestamp)
                registrar.preferences().saveDroppedTriggerTimestamps(sparseArray)
                registrar.retryDelaySeconds = 1
                registrar.registerNextTrigger()
            }
        }
    }

    /**
     * Kind 5 reads a list of AsyncResult from the Cp result and runs it with primary as an AB and
     * secondary as an Fp. Every other kind hands primary and secondary to the Jl result.
     */
    override fun c(result: Any?) {
        when (kind) {
            5 -> {
                val futures = (result as Cp).a as List<AsyncResult>?
                val b = primary as AB
                val c = secondary as Fp
                // All chain steps, the completion hook and the empty-list path run on this one
                // executor.
                val executor1: Executor = c.a
                if (futures != null && futures.isNotEmpty()) {
                    // runs the futures one after another, each failure is passed to b
                    var chain: AsyncResult = KM.b
                    for (future in futures) {
                        chain = IM.o(IM.j(chain, Throwable::class.java, Dp(0, b), executor1), Ep(c, b, future, 0), executor1)
                    }
                    // Attached to the last link only, so it fires after every future in the list
                    // has been through the chain.
                    val a5 = A5_2(4, c, b, false)
                    chain.onComplete(HM(chain, 0, a5), executor1)
                } else {
                    // A null or empty list skips the chain and posts a task built from b straight
                    // to the executor.
                    executor1.execute(com.google.android.gms.internal.ads.m_2(3, b))
                }
            }
            else -> {
                val c2: Jl = result as Jl
                c2.Z(primary as String?, secondary as Td?)
            }
        }
    }

    /**
     * Builds an unmodifiable copy of the primary HashMap once and caches it in secondary. Later
     * changes to primary do not show until secondary is cleared. Synchronization makes concurrent
     * first calls build a single copy. The kind-8 constructor gives this layout.
     */
    @Synchronized
    fun getSnapshot(): Map<*, *>? {
        if ((secondary as Map<*, *>?) == null) {
            this.secondary = Collections.unmodifiableMap(HashMap<Any?, Any?>(primary as HashMap<*, *>))
        }
        return secondary as Map<*, *>?
    }

    /**
     * Reads the SparseBooleanArray held by the flags in primary, where a key that was never set
     * reads as false.
     */
    fun isAllowed(i: Int): Boolean {
        return (primary as com.google.android.gms.internal.ads.v_2).a.get(i)
    }

    /**
     * Wraps the flags and the listeners taken from primary in a new kind-9 task, then passes it
     * with secondary to the dispatcher.
     */
    override fun g(dispatcher: Any?, flags: com.google.android.gms.internal.ads.v_2) {
        val g: FW = dispatcher as FW
        val listeners = (primary as MW).e
        val task = DispatchTask(flags, listeners)
        g.g(secondary as CW, task)
    }

    /**
     * For kind 5, reports the failure to the AB in primary first, then posts a kind-4 runnable for
     * the Fp on Yj.e. Other kinds ignore failures.
     */
    override fun l(failure: Throwable?) {
        when (kind) {
            5 -> {
                (primary as AB).l(failure)
                val fp = secondary as Fp
                Yj.e.execute(DispatchRunnable(4, fp))
            }
            else -> {}
        }
    }

    /**
     * The parameter order puts secondary first, unlike the four-argument constructor.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 8 starts an empty map for getSnapshot, and kind 2 leaves both slots null. Any other
     * kind gets a DataOutputStream in secondary that writes into the ByteArrayOutputStream in
     * primary, so the written bytes can be read back from primary. The buffer starts at 512 bytes
     * and grows as needed.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            2 -> {}
            8 -> {
                primary = HashMap<Any?, Any?>()
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    constructor(context: Context) {
        kind = 7
        val m = jM()
        // Keeps the application context rather than the given one, so the holder does not keep a
        // shorter-lived context, such as an Activity, alive.
        primary = context.applicationContext
        secondary = m
    }

    /**
     * Loops bits.size() times, takes each key from flags.a(i) and copies that key's EW from array
     * into a new SparseArray stored in secondary. Every key must be present in array, because a
     * null result fails the EW cast.
     */
    constructor(flags: com.google.android.gms.internal.ads.v_2, array: SparseArray<*>) {
        kind = 9
        primary = flags
        val bits: SparseBooleanArray = flags.a
        val route = SparseArray<Any>(bits.size())
        for (i in 0 until bits.size()) {
            val next = flags.a(i)
            val currentValue = array.get(next) as EW
            route.append(next, currentValue)
        }
        secondary = route
    }

    /**
     * A RemoteException from i() is logged and image collection still runs. One thrown inside the
     * loop ends it, but images already added stay in secondary.
     */
    constructor(nativeAd: sc) {
        kind = 3
        secondary = ArrayList<Any?>()
        primary = nativeAd
        try {
            nativeAd.i()
        } catch (e: RemoteException) {
            ClientLog.error("", e)
        }
        try {
            for (o in nativeAd.g()) {
                var image: yc? = null
                // Elements that are not binders are skipped. queryLocalInterface returns the
                // in-process object when there is one; otherwise xc wraps the binder.
                if (o is IBinder) {
                    val ii = o.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage")
                    image = if (ii is yc) ii else xc(o)
                }
                if (image != null) {
                    (secondary as ArrayList<Any?>).add(zc(image))
                }
            }
        } catch (e: RemoteException) {
            ClientLog.error("", e)
        }
    }

    constructor(repository: LandingRepository, localDataSource: LandingLocalDataSource) {
        kind = 11
        primary = repository
        secondary = localDataSource
    }

    /**
     * The InsertionAdapter is built on the same database that primary holds.
     */
    constructor(db: WorkDatabase_Impl) {
        kind = 12
        primary = db
        secondary = InsertionAdapter(db)
    }
}
