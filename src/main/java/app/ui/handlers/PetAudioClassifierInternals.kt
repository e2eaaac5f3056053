/*
 * Packs unrelated jobs into one class with three untyped slots: target, config and context. Each
 * constructor fills them differently, and each method casts them back to the types it needs.
 * encode expects two maps and an f0_2. e_5 expects an engine, a tracker and a loader. i expects a
 * request, a view and a callback. Calling a method on an instance built for another job fails with
 * ClassCastException.
 */
package app.ui.handlers

import L3.e0_2
import L3.e4_2
import L3.f0_2
import V2.h1_2
import V2.r_2
import Y2.V_2
import com.google.android.gms.internal.ads.Jb
import com.google.android.gms.internal.ads.Jl
import com.google.android.gms.internal.ads.QG
import com.google.android.gms.internal.ads.RF
import com.google.android.gms.internal.ads.Ra
import com.google.android.gms.internal.ads.YG
import com.google.android.gms.internal.ads.Ye
import com.google.android.gms.internal.ads.Zj
import com.google.android.gms.internal.ads.bb
import com.google.android.gms.internal.ads.dk
import com.google.android.gms.internal.ads.im
import com.google.android.gms.internal.ads.lf
import com.google.android.gms.internal.ads.nf
import com.google.android.gms.internal.ads.qu
import com.google.android.gms.internal.ads.zzeir
import com.google.firebase.encoders.EncodingException
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.core.TaskJniUtils
import app.billing.o_2

class PetAudioClassifier : dk, im {
    /**
     * Fills the slots for e_5: the engine as target, the tracker as config and the loader as
     * context.
     */
    constructor(loader: nf, engine: lf, tracker: QG) {
        this.target = engine
        this.config = tracker
        this.context = loader
    }

    constructor(target: Any?, config: Any?, context: Any?) {
        this.target = target
        this.config = config
        this.context = context
    }

    /**
     * Builds the classifier options and loads the model named by modelPath from the activity's
     * assets. The classifier goes in target, its m() in config and its l() in context.
     */
    constructor(activity: ObnoLixActivity, modelPath: String) {
        val builder = AudioClassifier.AudioClassifierOptions.a_2()
        val computeSettings = t8.b_2()
        builder.a = t8.a_2(computeSettings, -1)
        builder.b = "en"
        builder.c = -1
        builder.d = ArrayList()
        builder.e = ArrayList()
        val options = AudioClassifier.AudioClassifierOptions(builder)
        // use closes the asset's file descriptor once TaskJniUtils.a has returned the handle.
        val handle = activity.assets.openFd(modelPath).use { descriptor ->
            val loadOptions = o_2()
            loadOptions.a = descriptor
            loadOptions.b = options
            TaskJniUtils.a(loadOptions)
        }
        val audioClassifier = AudioClassifier(handle)
        this.target = audioClassifier
        this.config = audioClassifier.m()
        this.context = audioClassifier.l()
    }

    @Suppress("UNCHECKED_CAST")
    fun encode(e4: e4_2): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val a1 = this.target as HashMap<*, *>
            val e0 = e0_2(byteArrayOutputStream, a1, config as HashMap<*, *>, context as f0_2)
            val encoder = a1[e4_2::class.java] as b5.c_2<Any>?
                ?: throw EncodingException("No encoder for " + e4_2::class.java)
            encoder.a(e4, e0)
        } catch (e: IOException) {
            // ignored; the bytes written so far are returned
        }
        return byteArrayOutputStream.toByteArray()
    }

    override fun e_5(engine: Any?) {
        engine as Ye
        V_2.k("loadNewJavascriptEngine (success): Trying to acquire lock")
        synchronized((context as nf).a) {
            V_2.k("loadNewJavascriptEngine (success): Lock acquired")
            val loader = context as nf
            loader.g = 0
            val f = loader.f
            // The comparison is by identity, so reinstalling the current engine doesn't call g()
            // on it. A different previous engine gets g() before it is replaced.
            if (f != null && target as lf !== f) {
                V_2.k("New JS engine is loaded, marking previous one as destroyable.")
                loader.f.g()
            }
            loader.f = target as lf
            // Reporting happens only when this flag is on and the loader has a reporter; the
            // tracker gets q(true) before p() is read.
            if (Jb.d.d() as Boolean) {
                val reporter: YG? = loader.e
                if (reporter != null) {
                    val tracker = config as QG
                    tracker.q(true)
                    reporter.b(tracker.p())
                }
            }
        }
        V_2.k("loadNewJavascriptEngine (success): Lock released")
    }

    override fun i(description: String?, errorCode: Int, failingUrl: String?, success: Boolean) {
        val request = target as qu
        val flag: Ra = bb.A3
        val booleanValue: Boolean = r_2.d.c.a(flag) as Boolean
        val callback = context as Zj
        val response: RF = request.a
        val view = config as Jl
        // With the flag off, the success argument is ignored and the load counts as successful.
        // With it on, a failure goes to callback.c with code 1, and the message carries the error
        // code, description and URL.
        if (booleanValue) {
            if (success) {
                val videoInfo: h1_2? = response.a
                // response.a reaches P4 only when both it and view.q() exist; callback.d() runs
                // either way.
                if (videoInfo != null && view.q() != null) {
                    view.q()!!.P4(videoInfo)
                }
                callback.d()
            } else {
                callback.c(
                    zzeir(
                        1,
                        "Native Video WebView failed to load. Error code: " + errorCode + ", Description: " + description + ", Failing URL: " + failingUrl
                    )
                )
            }
        } else {
            val videoInfo: h1_2? = response.a
            if (videoInfo != null && view.q() != null) {
                view.q()!!.P4(videoInfo)
            }
            callback.d()
        }
    }
}
