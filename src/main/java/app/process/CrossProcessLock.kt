/*
 * Two untyped slots, primary and secondary, serve several roles depending on which factory or
 * constructor built the instance. acquire takes an exclusive lock on a file in the app's files
 * directory, so processes sharing that directory wait for each other, and release2 gives the lock
 * and its channel back. The other methods delegate through the slots: bitmap encoding, lookup of
 * named handlers in a map that indexByTag fills, a size check over a list of formats, and
 * forwarding of failures and ad results.
 */
package app.process

import android.app.AlertDialog
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.Cg
import com.google.android.gms.internal.ads.EI
import com.google.android.gms.internal.ads.GM
import com.google.android.gms.internal.ads.HG
import com.google.android.gms.internal.ads.LG
import com.google.android.gms.internal.ads.MK
import com.google.android.gms.internal.ads.OG
import com.google.android.gms.internal.ads.Pr
import com.google.android.gms.internal.ads.QG
import com.google.android.gms.internal.ads.T0_2
import com.google.android.gms.internal.ads.WZ
import com.google.android.gms.internal.ads.XG
import com.google.android.gms.internal.ads.hl
import com.google.android.gms.internal.ads.i00
import com.google.android.gms.internal.ads.l00
import com.google.android.gms.internal.ads.qL
import com.google.android.gms.internal.measurement.N_2
import com.google.android.gms.internal.measurement.T_2
import com.google.android.gms.internal.measurement.u1_2
import app.languages.LanguageResponseHolder
import app.settings.CallbackBridge
import callbacks.AdResultCallback
import dialogs.DialogController
import encoding.EncodeMode
import encoding.EncodeOptions
import encoding.FileEncoder
import logging.ClientLog
import pools.BitmapCache
import resources.ResourceHolder
import results.AdResult
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

class CrossProcessLock(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : FileEncoder, AdResultCallback, Pr, GM, i00 {
    companion object {
        /**
         * lock() blocks until no other process holds the file. Running acquire twice in one
         * process while the first lock is held raises OverlappingFileLockException, so the second
         * call returns null. Exceptions of other types propagate to the caller.
         */
        @JvmStatic
        fun acquire(context: Context): CrossProcessLock? {
            var lockChannel: FileChannel? = null
            var lock: FileLock? = null
            return try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val randomAccessFile = RandomAccessFile(lockFile, "rw")
                lockChannel = randomAccessFile.channel
                lock = lockChannel.lock()
                CrossProcessLock(lockChannel, lock)
            } catch (e: Throwable) {
                // only I/O failures, errors and overlapping locks are ignored
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // If lock() itself threw, lock is still null and only the channel is closed.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (lockChannel != null) {
                    try {
                        lockChannel.close()
                    } catch (ignored: IOException) {
                    }
                }
                null
            }
        }
    }

    /**
     * The lock is released before its channel closes. An IOException from release() skips the
     * close, because both calls share one try.
     */
    fun release2() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    override fun c(o: Any?) {}

    /**
     * Takes the bitmap out of the BitmapDrawable resource, pairs it with the BitmapCache in
     * primary, and lets the BitmapFileEncoder in secondary write the file.
     */
    override fun encode(resource: Any?, file: File?, options: EncodeOptions?): Boolean {

        val workingBmp = ((resource as ResourceHolder<*>).get() as BitmapDrawable).bitmap

        val bitmapHolder = BitmapHolder(primary as BitmapCache?, workingBmp)

        return (secondary as BitmapFileEncoder).encode(bitmapHolder, file, options)

    }

    /**
     * Returns TRANSFORMED whatever options are passed.
     */
    override fun strategy(options: EncodeOptions?): EncodeMode? {
        return EncodeMode.TRANSFORMED
    }

    /**
     * Only t_2 values are resolved, by their name and args. Any other value, including null, is
     * returned unchanged after u1_2.e runs on ei.
     */
    fun resolveValue(ei: EI?, value: com.google.android.gms.internal.measurement.q_2?): com.google.android.gms.internal.measurement.q_2? {
        u1_2.e(ei)
        if (value is com.google.android.gms.internal.measurement.t_2) {
            val args = value.b
            val functions = primary as HashMap<*, *>
            val name = value.a
            // registered handlers win, the fallback handles everything else
            val resolver: com.google.android.gms.internal.measurement.y_2 =
                if (functions.containsKey(name)) functions[name] as com.google.android.gms.internal.measurement.y_2 else (secondary as N_2)
            return resolver.a(name, ei, args)
        }
        return value
    }

    override fun i(i: Int, hl1: hl, iss: IntArray): qL? {

        val lcsProvider = secondary as IntArray
        val lcsI = lcsProvider[i]
        val vNS = primary as WZ

        // A bound equal to Int.MAX_VALUE becomes null, and then no hint is computed and every
        // format passes the check below.
        val maxHeight = vNS.a.takeIf { it != Int.MAX_VALUE }
        val maxWidth = vNS.b.takeIf { it != Int.MAX_VALUE }

        // smallest pixel count among formats that still cover 98% of the bounds
        val closestSizeHint: Int = if (maxHeight != null && maxWidth != null)
            (0 until hl1.a).fold(Int.MAX_VALUE) { v, index ->
                val c: T0_2 = hl1.d[index]
                if (c.r <= 0 || c.s <= 0) {
                    return@fold v
                }
                // When the format's c.r > c.s disagrees with the bounds' a > b, the two bounds
                // swap. Ceiling division then fits the format's ratio inside them. For example,
                // with bounds a=1920 and b=1080 and a format of 1920 by 1080, the target is (1920,
                // 1080). That format clears 98% (1881 and 1058), so the hint becomes 2073600. A
                // 1280 by 720 format fails, because 1280 is below 1881.
                val flipped = (c.r > c.s) != (maxHeight > maxWidth)
                val boundY = if (flipped) maxHeight else maxWidth
                val boundX = if (flipped) maxWidth else maxHeight
                val dAR = c.r * c.s
                val targetAR = if (c.r * boundY >= c.s * boundX) {
                    Point(boundX, (c.s * boundX + c.r - 1) / c.r)
                } else {
                    Point((c.r * boundY + c.s - 1) / c.s, boundY)
                }
                if (c.r >= (0.98f * targetAR.x).toInt() && c.s >= (0.98f * targetAR.y).toInt() && dAR < v) {
                    return@fold dAR
                }
                return@fold v
            }
        else Int.MAX_VALUE

        val v = MK()
        for (index in 0 until hl1.a) {
            val wisssl = hl1.d[index].a()
            // A format is flagged when there is no hint, or when its a() is not -1 and is at most
            // the hint. Every format is added to the builder either way.
            val aboveOrAt = closestSizeHint == Int.MAX_VALUE || (wisssl != -1 && wisssl <= closestSizeHint)
            val fixedIss = iss[index]
            val sdle = l00(i, hl1, index, vNS, fixedIss, aboveOrAt)
            v.f(sdle)
        }
        return v.j()

    }

    /**
     * Records the failure on the pending QG and calls q(false) on it before handing it to the XG
     * in primary.
     */
    override fun l(e: Throwable?) {
        val pending = secondary as QG
        pending.n(e)
        pending.q(false)
        (primary as XG).a(pending)
    }

    /**
     * Registers the handler under the string form of each of its tags, in the map that
     * resolveValue consults. A later handler with the same tag replaces the earlier one.
     */
    fun indexByTag(handler: com.google.android.gms.internal.measurement.y_2) {
        for (tag in handler.a as ArrayList<T_2>) {
            val _tag = tag.toString()
            (primary as HashMap<String, com.google.android.gms.internal.measurement.y_2>).put(_tag, handler)
        }
    }

    override fun e_5(target: Any?) {
        val og = target as OG
        val indexed = primary as HG
        // Passes the Throwable in secondary through as given, so it may be null.
        og.n(indexed.a as LG, indexed.b, secondary as Throwable?)
    }

    /**
     * A null result throws NullPointerException, which is not caught. Only a RemoteException from
     * the Cg call is logged and swallowed.
     */
    override fun onResult(result: AdResult?) {
        try {
            (primary as Cg).t(result!!.toInternal())
        } catch (remoteException: RemoteException) {
            ClientLog.error("", remoteException)
        }
    }

    /**
     * The dialog goes in primary and the controller in secondary, the reverse of the parameter
     * order.
     */
    constructor(controller: DialogController?, alertDialog: AlertDialog?) : this(alertDialog as Any?, controller as Any?)
    constructor(callbackBridge: CallbackBridge?, localDataSource: LanguageResponseHolder) : this(callbackBridge as Any?, localDataSource as Any?)

    /**
     * Both slots start null and must be set before any method that casts them is used.
     */
    constructor() : this(null as Any?, null as Any?)
}
