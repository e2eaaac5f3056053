package com.dortevex.lens

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The start command (README): the app in its host, Robolectric, against the stub backend. It
 * launches the launcher activity, runs the main looper, follows each activity the app starts and
 * writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    @Test
    fun start() {
        // Frames run as the looper's clock advances, so the screens' endless animations can't hold it.
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication() as LensApplication
        println("LensApplication injected: ${app.injected}")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        val seen = mutableSetOf<String>()
        while (seen.add(activity.javaClass.simpleName)) {
            println("created ${activity.javaClass.name}")
            val next = run(app, activity) ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    /** Runs the main looper until the activity starts another one or 20 s pass; draws the screen. */
    private fun run(app: LensApplication, activity: Activity): android.content.Intent? {
        val end = System.currentTimeMillis() + 20_000
        var next: android.content.Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            next = shadowOf(app).nextStartedActivity
            Thread.sleep(20)
        }
        png(activity)
        return next
    }

    private fun png(activity: Activity) {
        val arch = if (System.getProperty("os.arch") == "aarch64") "aarch64" else "x86_64"
        if (ClassLoader.getSystemResource("native/linux/$arch/librobolectric-nativeruntime.so") == null) {
            println("no native graphics on $arch: ${activity.javaClass.simpleName} not drawn")
            return
        }
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote $file")
    }
}
