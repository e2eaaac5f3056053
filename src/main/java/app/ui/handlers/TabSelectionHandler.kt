package app.ui.handlers

import com.google.android.material.tabs.TabLayout
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity

class TabSelectionHandler(
    val activity: ObnoLixActivity,
) : TabLayout.d_2 {

    /**
     * Clears the result text on every call; tab is not read and may be null.
     */
    override fun a(tab: TabLayout.Tab?) {
        activity.binding.resultText.reset()
    }

}
