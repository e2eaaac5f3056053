/*
 * Holds the language picker's list, close button, title and search field, and inflates
 * fragment_languages through DataBindingUtil so the concrete binding class for that layout is
 * created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.LayoutRes;

public abstract class LanguagesBaseBinding extends ViewDataBinding {

    public final RecyclerView languageList;
    public final ImageButton closeButton;
    public final TextView title;
    public final EditText searchEditText;
    public static final int pagerTabCount = 0;

    public LanguagesBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerView languageList, ImageButton closeButton, TextView title, EditText searchEditText) {
        // Passing 0 registers no observable fields with ViewDataBinding.
        super(bindingComponent, root, 0);
        this.languageList = languageList;
        this.closeButton = closeButton;
        this.title = title;
        this.searchEditText = searchEditText;
    }

    public static LanguagesBaseBinding inflate(LayoutInflater inflater) {
        // Convenience overload that uses no parent ViewGroup and sets attachToRoot to false,
        // leaving the caller to add the root view.
        return inflate(inflater, null, false);
    }

    public static LanguagesBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Attaching happens only when root is non-null and attachToRoot is true.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_languages, root, attachToRoot);
    }
}
