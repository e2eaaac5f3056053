/*
 * Collects small adapters for several libraries in one class: Firebase component registration,
 * CameraX provider setup and a Dagger singleton provider. It also has static helpers for string
 * building, coroutine results and logging. The instance methods share no state, apart from apply
 * writing into ProcessCameraProvider's shared instance.
 */
package inappreview

import android.os.Bundle
import android.util.Log
import androidx.arch.core.util.Function
import androidx.camera.core.CameraX
import androidx.camera.lifecycle.ProcessCameraProvider
import app.analytics.Analytics
import callbacks.FailureListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.datatransport.TransportRegistrar
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import lens.SingletonComponentImpl
import logging.Logger
import java.util.Arrays

class InAppRatingListener :
    FailureListener,
    ComponentRegistrarProcessor,
    ComponentFactory<Any>,
    Function<CameraX, ProcessCameraProvider>,
    OnCompleteListener<Void> {

    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
        return registrar.components
    }

    // Hands the initialized CameraX to the shared provider instance
    override fun apply(input: CameraX): ProcessCameraProvider {
        // Each call writes into the same shared provider, so the last CameraX passed wins and
        // every caller gets that one object back.
        val provider = ProcessCameraProvider.sAppInstance
        provider.mCameraX = input
        return provider
    }

    override fun onFailure(exception: Exception) {

    }

    override fun create(container: ComponentContainer): Any {
        return TransportRegistrar.create(container)
    }

    companion object {

        // Maps 0..4 to 1..5, anything else to 0
        @JvmStatic
        fun indexToCode(index: Int): Int {
            // A valid index never gives 0, so 0 marks out-of-range input: 2 gives 3, and 7 gives
            // 0.
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun singletonProvider(component: SingletonComponentImpl, id: Int): Provider<Any> {
            // DoubleCheck wraps the switching provider so that its value for this id is created
            // once and then cached for later get calls.
            return DoubleCheck.provider(SingletonComponentImpl.SwitchingProvider<Any>(component, id))
        }

        @JvmStatic
        fun concat(builder: StringBuilder, s: String, s1: String, s2: String, s3: String): String {
            // Appends to the caller's builder, so earlier content stays: a builder holding x with
            // a, b, c and d returns xabcd and keeps it.
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
            builder.append(s3)
            return builder.toString()
        }

        // Rethrows a failed coroutine result, otherwise yields the exception for a Nothing-typed resume
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun nothingValue(result: Any?): KotlinNothingValueException {
            if (result is Result.Failure) throw result.exception
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun logFormatted(args: Array<Any?>, count: Int, format: String, intent: LogIntent) {
            // Arrays.copyOf keeps the first count args and pads with null when count is larger
            // than args.size. For example, args a, b, c with count 2 and format %s-%s logs a-b.
            log(intent, String.format(format, *Arrays.copyOf(args, count)))
        }
    }
}
