/*
 * Clears the ObnoLixActivity's result text each time a tab becomes selected; unselecting or
 * reselecting a tab leaves the text untouched.
 */
package app.ui.handlers

import com.google.android.material.tabs.TabLayout
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity

class TabSelectionHandler(
    val activity: ObnoLixActivity,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.binding.resultText.clearText()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

}
