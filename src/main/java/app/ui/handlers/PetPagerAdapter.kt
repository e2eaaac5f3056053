/*
 * Builds a two-page pager in which both pages are PetTypeFragment, told apart only by the pet_type
 * argument. Page 0 gets 1 and page 1 gets 2.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseInjectActivity as BaseActivity

class PetPagerAdapter(fragmentActivity: BaseActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The count is fixed at two, so createFragment must handle every position below it.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> PetTypeFragment().apply {
                arguments = Bundle().apply { putInt("pet_type", 1) }
            }
            1 -> PetTypeFragment().apply {
                arguments = Bundle().apply { putInt("pet_type", 2) }
            }
            else -> error("wrong position: $position")
        }
    }
}
