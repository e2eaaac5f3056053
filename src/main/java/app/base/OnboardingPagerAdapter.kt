/*
 * Supplies ViewPager2 with four onboarding pages, building a new fragment for each position 0 to
 * 3.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.OnboardingFragment1
import app.onboarding.OnboardingFragment2
import app.onboarding.OnboardingFragment3
import app.onboarding.OnboardingFragment4
import androidx.appcompat.app.AppCompatActivity

class OnboardingPagerAdapter(
    activity: AppCompatActivity
) : FragmentStateAdapter(activity) {

    var currentPosition = 0

    /**
     * Must match the branches in createFragment: any higher position reaches error(), which throws
     * IllegalStateException.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OnboardingFragment1()
            1 -> OnboardingFragment2()
            2 -> OnboardingFragment3()
            3 -> OnboardingFragment4()
            else -> error(message = "wrong position: $position")
        }
    }

}
