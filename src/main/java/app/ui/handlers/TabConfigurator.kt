/*
 * Labels the tabs that a TabLayoutMediator attaches with the cat text at position 0 and the dog
 * text at position 1, both taken from the ObnoLixActivity's view model.
 */
package app.ui.handlers

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity

class TabConfigurator(
    val activity: Any
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // activity is typed Any, so anything other than an ObnoLixActivity throws
        // ClassCastException here.
        val activity = activity as ObnoLixActivity
        val label = when (position) {
            0 -> activity.viewModel.catText
            1 -> activity.viewModel.dogText
            else -> {
                // Only two tabs are supported; a third page in the pager fails here.
                throw IllegalStateException("wrong position $position")
            }
        }
        tab.setText(label)
    }
}
