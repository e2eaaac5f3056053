/*
 * Holds one target chosen by the constructor and acts on it as a task listener, an ad callback or
 * a plugin lookup. Every method casts target to the type it needs, so calling one on an instance
 * built for another role throws ClassCastException. onComplete reports the task to the target: p
 * with null when cancelled, d with the result on success, and d with createFailure(exception) when
 * the task failed.
 */
package app.pet

import ads.AdsRequest
import adsmodel.AdResult
import com.google.android.gms.internal.ads.GM
import com.google.android.gms.internal.ads.JN
import com.google.android.gms.internal.ads.Qr
import com.google.android.gms.internal.ads.ss
import app.kotlin.createFailure
import app.repository.AppRepository
import results.ResultTask
import tasks.AdsHolder
import tasks.OnCompleteListener
import tasks.OnSuccessListener
import tasks.Task

/**
 * Wraps a single target and acts on it as a task listener, an ad callback or a plugin list.
 */
class PushTokenRepository : OnSuccessListener<Void?>, OnCompleteListener<Any?>, GM {
    val target: Any

    constructor(target: Any) {
        this.target = target
    }

    constructor(repository: AppRepository) {
        target = repository
    }

    constructor(plugins: ArrayList<*>) {
        // Copies the list, so later changes to the caller's list do not affect lookups.
        target = ArrayList(plugins)
    }

    override fun onSuccess(result: Void?) {
        ((target as AdsRequest).holder as AdsHolder).task.markDone()
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as E7.h_2
        if (exception == null) {
            if (task.isCanceled) {
                continuation.p(null)
            } else {
                continuation.d(task.result)
            }
        } else {
            continuation.d(createFailure(exception))
        }
    }

    override fun c(result: Any?) {
        val source: Qr = target as ss
        val adResult = result as AdResult
        // c and l both hold the target's lock while handing it a new object.
        synchronized(source) {
            source.F0(ResultTask(5, adResult))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun hasPlugin(type: Class<*>): Boolean {
        for (plugin in target as ArrayList<Plugin>) {
            // Matches subclasses too: for a base type, hasPlugin can be true while getPlugin,
            // which needs the exact class, returns null.
            if (type.isAssignableFrom(plugin.javaClass)) {
                return true
            }
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun getPlugin(type: Class<*>): Plugin? {
        for (plugin in target as ArrayList<Plugin>) {
            if (plugin.javaClass == type) {
                return plugin
            }
        }
        return null
    }

    override fun l(error: Throwable) {
        val source: Qr = target as ss
        val message = error.message
        synchronized(source) {
            source.F0(JN(message, 1))
        }
    }
}
