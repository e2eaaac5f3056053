package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ImageBaseBinding
import util.animatePress
import util.animateScaleUp

class OnboardingFragment3 : Fragment() {
    private lateinit var binding: ImageBaseBinding
    private var animationStarted = false

    // The entry animation runs only the first time.
    override fun G() {
        super.G()
        if (!animationStarted) {
            animationStarted = true
            binding.Image.animateScaleUp(null)
        }
    }

    /**
     * Runs the press effect on every call, unlike the one-time entry animation in G.
     */
    override fun K(
        view: View
    ) {
        binding.Image.animatePress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ImageBaseBinding.inflate(inflater, container, false).apply {
        // G and K use this binding, so they must run after onCreateView has stored it.
        this@OnboardingFragment3.binding = this
    }.root
}
