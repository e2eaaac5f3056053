/*
 * Shows one pet image for a pager page. The pet_type argument is read when the view is created,
 * and it later picks which drawable fills the image view.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.PetImageBindingBase
import app.adjust.DrawableRes

class PetTypeFragment : Fragment() {
    lateinit var binding: PetImageBindingBase
    private var petType: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireArguments throws if no Bundle was set, and the cast fails if pet_type is missing
        // or not an Int. Both PetPagerAdapter branches set it.
        petType = requireArguments().get("pet_type") as Int
        binding = PetImageBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pet type 1 shows the cat image, any other type the second pet image
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(
            requireContext(),
            if (petType == 1) DrawableRes.img_pet_translator_cat else DrawableRes.img_onboarding_4
        ))
    }
}
