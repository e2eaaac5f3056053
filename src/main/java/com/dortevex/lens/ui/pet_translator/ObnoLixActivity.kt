/*
 * Runs a listening screen that classifies recorded audio with one of two models, picked by the
 * selected tab, once microphone permission is held. The classifiers are built in onCreate when
 * permission is already granted, or otherwise in onRequestPermissionsResult after the request with
 * code 3; a denial finishes the activity. When the pulse animation starts, recording begins on the
 * active classifier and pollTask is posted to a background thread, while the tabs are greyed out;
 * when it stops, the tabs return. onDestroy stops recording, drops pending polls and ends that
 * thread. Two comparators order Category results by score rounded to three decimals, highest
 * first.
 */
package com.dortevex.lens.ui.pet_translator

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioRecord
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.ObnoLixBaseBinding
import app.landing.observe.LandingFragment
import app.pet.ObnoLixTask
import app.base.BaseInjectActivity as BaseActivity
import app.ui.handlers.PetAudioClassifier
import app.ui.handlers.PetPagerAdapter
import app.ui.handlers.RepeatOnStartedCoroutine
import app.ui.handlers.TabConfigurator
import app.ui.handlers.TabSelectionHandler
import app.ui.handlers.ViewClickHandler
import com.dortevex.lens.ui.pet_translator.data.ObnoLixViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.dortevex.lens.widget.PulseAnimationLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.launch
import org.tensorflow.lite.support.label.Category

class ObnoLixActivity : BaseActivity(), PulseAnimationLayout.PulseAnimationListener {
    lateinit var binding: ObnoLixBaseBinding
    lateinit var catAudioClassifier: PetAudioClassifier
    lateinit var dogAudioClassifier: PetAudioClassifier
    lateinit var handler: Handler
    var retriesLeft = 3
    val viewModel by viewModels<ObnoLixViewModel>()
    /**
     * Built during construction with this activity, before onCreate runs; the same instance is
     * posted in onPulseStarted and removed in onDestroy.
     */
    val pollTask = ObnoLixTask(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ObnoLixBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (ContextCompat.checkSelfPermission(
                baseContext, RECORD_AUDIO_PERMISSION[0]
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            catAudioClassifier = PetAudioClassifier(
                this, "cat_model.tflite"
            )
            dogAudioClassifier = PetAudioClassifier(
                this, "dog_model.tflite"
            )
        } else {
            // Until the user answers, both classifier fields stay unset, so nothing may reach
            // getActiveClassifier before onRequestPermissionsResult fills them.
            ActivityCompat.requestPermissions(
                this, RECORD_AUDIO_PERMISSION, 3
            )
        }

        // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { RepeatOnStartedCoroutine(this@ObnoLixActivity)() }

        binding.pager.apply  {
            this.adapter = PetPagerAdapter(this@ObnoLixActivity)
        }

        TabLayoutMediator(binding.tabLayout, binding.pager, TabConfigurator(this)).attach()
        // Swiping is off, so pages change only through the tabs linked by the mediator, which
        // keeps the page in step with getActiveClassifier, since that reads the selected tab.
        binding.pager.isUserInputEnabled = false
        binding.micButton.setOnClickListener(ViewClickHandler(this, 0))
        binding.tabLayout.addOnTabSelectedListener(TabSelectionHandler(this))
        binding.pulseLayout.animationListener = this
        // pollTask runs on this thread rather than the main one; onDestroy quits its looper.
        val handlerThread = HandlerThread("backgroundThread")
        handlerThread.start()
        handler = HandlerCompat.createAsync(handlerThread.looper)
    }

    private fun setTabsEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.5f
        binding.tabLayout.alpha = alpha  // Set alpha for the TabLayout

        val tabLayout = binding.tabLayout
        for (i in 0 until tabLayout.tabCount) {
            // The first child holds the tab views
            val tabStrip = tabLayout.getChildAt(0)
            (tabStrip as ViewGroup).getChildAt(i).isEnabled = enabled
        }
    }

    private fun updateStatusLabel(isListening: Boolean) {
        val description = if (isListening) viewModel.listeningText else viewModel.tapToListenText
        binding.listenLabel.text = description
    }

    override fun onPulseStarted() {
        binding.resultText.clearText()
        // Below API 23 nothing is recorded or polled, though the tabs are still disabled and the
        // label still changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (getActiveClassifier().audioRecord as AudioRecord).startRecording()
            // The first poll comes one second after recording starts.
            handler.postDelayed(pollTask, 1000L)
        }
        setTabsEnabled(false)
        updateStatusLabel(true)
    }

    override fun onPulseStopped() {
        setTabsEnabled(true)
        updateStatusLabel(false)
    }

    fun getActiveClassifier(): PetAudioClassifier {
        // Tab 0 picks the cat model; every other position picks the dog model.
        return if (binding.tabLayout.selectedTabPosition == 0) catAudioClassifier else dogAudioClassifier
    }

    override fun onBackPressed() {
        var shouldGoBack = true
        // With an empty back stack the default back action runs directly; otherwise a
        // LandingFragment tagged FragmentLanding can block it by returning false from
        // handleBackPress.
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.findFragmentByTag("FragmentLanding").apply {
                if (this is LandingFragment) {
                    shouldGoBack = handleBackPress()
                }
            }
        }
        if (shouldGoBack) {
            super.onBackPressed()  // Trigger the default back behavior
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both classifiers are assigned together, so checking one suffices; only the recorder for
        // the selected tab is stopped.
        if (::catAudioClassifier.isInitialized) (getActiveClassifier().audioRecord as AudioRecord).stop()
        // Removing the callback before quitting keeps a queued poll from running during teardown.
        handler.removeCallbacks(pollTask)
        // Ends the background thread that onCreate started.
        handler.looper.quitSafely()
    }

    /**
     * A callable that closes the given activity when invoked.
     */
    class FinishActivityAction(private val activity: ObnoLixActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    companion object {
        private val RECORD_AUDIO_PERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reads the current permission state instead of grantResults, so the outcome matches the
        // check made in onCreate.
        if (requestCode == 3) {
            if (ContextCompat.checkSelfPermission(baseContext, RECORD_AUDIO_PERMISSION[0]) == PackageManager.PERMISSION_GRANTED) {
                catAudioClassifier = PetAudioClassifier(
                    this, "cat_model.tflite"
                )
                dogAudioClassifier = PetAudioClassifier(
                    this, "dog_model.tflite"
                )
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    // Orders categories by score rounded to three decimals, highest first
    class FormattedScoreComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Arguments are swapped to sort highest first. Rounding makes 0.8123 and 0.8124
            // compare equal as 0.812. The root locale writes the decimal point that toDoubleOrNull
            // reads, whatever the device's locale; text that doesn't parse counts as 0.0.
            val v1 = String.format(Locale.ROOT, "%.3f", (o2 as Category).score).toDoubleOrNull() ?: 0.0; val v2 = String.format(Locale.ROOT, "%.3f", (o1 as Category).score).toDoubleOrNull() ?: 0.0
            return compareValues(v1, v2)
        }

    }
    class BigDecimalScoreComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // BigDecimal(double) keeps the exact binary value of the score before half-even
            // rounding to three places: 0.8125 is exact and rounds to 0.812, while 0.6875 rounds
            // to 0.688. Operands are swapped so higher scores sort first, and compareValues uses
            // compareTo, so values equal at scale 3 tie.
            val v1 = BigDecimal((o2 as Category).score.toDouble()).setScale(3, RoundingMode.HALF_EVEN)

            val v2 = BigDecimal((o1 as Category).score.toDouble()).setScale(3, RoundingMode.HALF_EVEN)
            return compareValues(v1, v2)
        }
    }
}
