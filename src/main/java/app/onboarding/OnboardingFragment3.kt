package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.OnboardingSlide3BaseBinding
import app.lens.util.animatePress
import app.lens.util.applyScaleUpAnimation

class OnboardingFragment3 : Fragment() {
    private lateinit var binding: OnboardingSlide3BaseBinding
    private var animationStarted = false

    // The entry animation runs only the first time.
    override fun onStart() {
        super.onStart()
        if (!animationStarted) {
            animationStarted = true
            binding.image.applyScaleUpAnimation(null)
        }
    }

    /**
     * Runs the press effect on every call, unlike the one-time entry animation in onStart.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        binding.image.animatePress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = OnboardingSlide3BaseBinding.inflate(inflater, container, false).apply {
        // onStart and onViewCreated use this binding, so they must run after onCreateView has stored it.
        this@OnboardingFragment3.binding = this
    }.root
}
