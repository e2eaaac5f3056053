/*
 * Filters the fragment's allLanguages by name after each edit and shows the matches in the
 * fragment's adapter, which is read again on every edit.
 */
package languages

import android.text.Editable
import android.text.TextWatcher
import com.dortevex.lens.ui.languages.Language

class LanguageSearchWatcher(
    private val filteredList: ArrayList<Language>,
    private val fragment: LanguagesFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s?.let { str ->
            if (str.length > 0 && !str.toString().isBlank()) {
                // Cleared first so matches of the previous query do not remain.
                filteredList.clear()
                val temp = arrayListOf<Language>()
                fragment.allLanguages.forEach {
                    // Matches a substring without regard to case: "ger" matches "German".
                    if (it.name.lowercase().contains(str.toString().lowercase())) {
                        temp.add(it)
                    }
                }
                filteredList.addAll(temp)
                fragment.mAdapter.updateLanguages(filteredList)
            }

            // Text of only spaces fits neither branch, so the list keeps its last result.
            if (str.isEmpty()) {
                fragment.mAdapter.updateLanguages(fragment.allLanguages)
            }
        }
    }
}
