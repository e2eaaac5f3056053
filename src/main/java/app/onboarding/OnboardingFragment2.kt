/*
 * Runs the second onboarding slide with the same staged reveal as the first, but with no review
 * request. On its first start the image scales up, and the end of that animation shows text1. The
 * listener objects attached in onViewCreated then carry the chain through the texts. The texts are
 * filled from list indexes 1 to 4 of the shared view model's position state, collected only while
 * the fragment is started. onViewCreated also runs animatePress on the image.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.OnboardingSlide2BaseBinding
import app.lens.util.UiState
import app.lens.util.applyScaleUpAnimation
import app.lens.util.animatePress
import app.onboarding.OnBoardingViewModel
import kotlinx.coroutines.launch

class OnboardingFragment2 : Fragment() {

    /**
     * Assigned in onCreateView, so the scale listener, the collector and onViewCreated must all
     * run after it.
     */
    lateinit var binding:OnboardingSlide2BaseBinding

    /**
     * A per-instance guard, so a later onStart after returning to the slide does not restart the
     * scale-up.
     */
    private var animationStarted = false

    val viewModel: OnBoardingViewModel by activityViewModels()

    private val scaleAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            // Called when scale animation starts
        }

        override fun onAnimationEnd(animation: Animation?) {
            // Called when scale animation completes
            binding.text1.showWithAnimation() // Start showing the first text with animation
        }

        override fun onAnimationRepeat(animation: Animation?) {
            // Not needed here
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding=OnboardingSlide2BaseBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        if(animationStarted) return  // Prevent animation from starting again

        animationStarted=true
        val image = binding.image
        // Start the scale animation
        image.applyScaleUpAnimation(scaleAnimationListener)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops when the fragment stops and starts again on the next start, and
                // states other than Success are ignored.
                viewModel.positionState.collect {
                    if (it is UiState.Success) {
                        // Index 0 is skipped and indexes 1..4 fill text1..text4.
                        it.data.objectList.forEachIndexed { index, text ->
                            when (index) {
                                1 -> binding.text1.setText(text.orEmpty())
                                2 -> binding.text2.setText(text.orEmpty())
                                3 -> binding.text3.setText(text.orEmpty())
                                4 -> binding.text4.setText(text.orEmpty())
                            }
                        }
                    }
                }
            }
        }
        // The first three texts get listener objects built with this fragment, while text4 gets an
        // AnimationDoneListener that has no reference back to it.
        binding.text1.setAnimationEndListener(FirstTextAnimationListener(this
            )
          )

        binding.text2.setAnimationEndListener(
            SecondTextAnimationListener(this)
        )

        binding.text3.setAnimationEndListener(
            ThirdTextAnimationListener(this

            )
        )

        binding.text4.setAnimationEndListener(
            AnimationDoneListener()
        )
        val image =
            binding.image // Ensure this is the ID of your image view in the layout
        // The press animation runs here, before onStart starts the scale-up on the same image
        // view.
        image.animatePress()


    }



}
