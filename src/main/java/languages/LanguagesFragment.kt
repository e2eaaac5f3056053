/*
 * Lists the languages offered to the camera screen and lets the user filter them by typing. On a
 * tap it logs an analytics event, passes the language to CameraActivity and pops the activity's
 * back stack. Languages arrive through the activity-scoped CameraViewModel, and the title and
 * search hint through this fragment's own LanguagesViewModel; onViewCreated collects both. Each
 * languages Success builds a fresh adapter and search watcher, and the watcher reads mAdapter and
 * allLanguages back from this fragment on every edit.
 */
package languages

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseInjectFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adjust.DimenRes
import app.camera.coroutines.CameraViewModel
import com.dortevex.lens.ui.camera.CameraActivity
import com.dortevex.lens.ui.languages.Language
import com.dortevex.lens.ui.languages.LanguageResponse
import com.dortevex.lens.ui.languages.data.LanguagesTextData
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LanguagesBaseBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import app.landing.observe.PurchaseClickListener
import app.lens.util.UiState
import app.lens.util.clearItemDecorations
import app.lens.util.hideKeyboard
import ui.languages.LanguagesViewModel

@AndroidEntryPoint
class LanguagesFragment : BaseInjectFragment() {

    private lateinit var binding : LanguagesBaseBinding
    /**
     * Assigned on each languages Success and read by LanguageSearchWatcher on every edit; reading
     * it before the first Success throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter : LanguageAdapter
    /**
     * Shared with the activity, so the languages state outlives this fragment.
     */
    private val cameraViewModel : CameraViewModel by activityViewModels()
    private val textViewModel : LanguagesViewModel by viewModels()
    /**
     * The full unfiltered list that search filters from, and that the list returns to when the
     * field is emptied.
     */
    val allLanguages = arrayListOf<Language>()
    /**
     * Kept so the next Success can remove the old watcher from the search field.
     */
    private var searchWatcher: LanguageSearchWatcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LanguagesBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run while the fragment's view is at least CREATED and are cancelled
            // with that view, so a view recreated from the back stack starts the only set.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    cameraViewModel.languagesState.collect {
                        when (it) {
                            is UiState.Success -> {
                                // Gap in pixels between rows, truncated to an int.
                                val space = resources.getDimension(DimenRes.space_medium).toInt()
                                mAdapter = LanguageAdapter().apply {
                                    // On a tap this logs language_selected with country, device
                                    // id, user type and source, then hands the language to
                                    // CameraActivity with true and pops the back stack. The cast
                                    // throws if the host is another activity.
                                    onLanguageSelected = { language : Language ->
                                        val bundle = Bundle()
                                        bundle.putString("country", Analytics.countryCode)
                                        bundle.putString("device_id", Analytics.deviceId)
                                        bundle.putString("user_type", Analytics.userType)
                                        bundle.putString("source", "app")
                                        Analytics.analytics.logEvent("language_selected", bundle)
                                        (requireActivity() as CameraActivity).setLanguage(language, true)
                                        requireActivity().supportFragmentManager.popBackStack()
                                    }
                                }
                                binding.languageList.layoutManager = LinearLayoutManager(requireContext())
                                binding.languageList.adapter = mAdapter
                                // Removes decorations from an earlier Success so the spacing is
                                // not added twice.
                                binding.languageList.clearItemDecorations()
                                binding.languageList.addItemDecoration(SpacingItemDecoration(space))
                                // Used only by this watcher, which clears and refills it on each
                                // query.
                                val filteredList: ArrayList<Language> = arrayListOf()
                                // The watcher of an earlier Success is replaced, not joined.
                                binding.searchEditText.removeTextChangedListener(searchWatcher)
                                searchWatcher = LanguageSearchWatcher(
                                    filteredList,
                                    this@LanguagesFragment
                                )
                                binding.searchEditText.addTextChangedListener(searchWatcher)
                                // The cast throws ClassCastException if data is not a
                                // LanguageResponse.
                                val languages = (it.data as LanguageResponse).languages
                                mAdapter.updateLanguages(languages)
                                // Replaced after the adapter update so search works on the same
                                // items the list shows.
                                allLanguages.clear()
                                allLanguages.addAll(languages)
                            }
                            else -> Unit
                        }
                    }
                }

                launch {
                    // Sets only the title and search hint, apart from the language list.
                    textViewModel.uiState.collect {
                        when (it) {
                            is UiState.Success -> {
                                val data = it.data as LanguagesTextData
                                with(binding) {
                                    title.text = data.title
                                    searchEditText.hint = data.inputText
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }

        binding.closeButton.setOnClickListener(PurchaseClickListener(1, this))


    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including the one after popBackStack that follows a selection.
        binding.root.hideKeyboard()
    }

}
