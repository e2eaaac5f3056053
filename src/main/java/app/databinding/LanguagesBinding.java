/*
 * Binds the language picker layout, whose root is a LinearLayout, to LanguagesBaseBinding.
 * mapBindings fills a 5-slot array from viewIndexMap, and the private constructor routes slots 1
 * to 4 into the base fields and then invalidates. hasPendingBindings therefore stays true until
 * executeBindings clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.IdRes;

public final class LanguagesBinding extends LanguagesBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // These slot numbers must agree with the indices cast in the private constructor and with
        // the array size 5 passed to mapBindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.LanguagesClose, 1);
        viewIndexMap.put(IdRes.LanguagesTitle, 2);
        viewIndexMap.put(IdRes.LangugeEditText, 3);
        viewIndexMap.put(IdRes.LanguageList, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public LanguagesBinding(DataBindingComponent bindingComponent, View root, RecyclerView languageList, ImageButton closeButton, TextView title, EditText searchEditText) {
        super(bindingComponent, root, languageList, closeButton, title, searchEditText);
    }

    public LanguagesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private LanguagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // languageList is the last id in the map (slot 4) but the first parameter; closeButton,
        // title and searchEditText take slots 1, 2 and 3.
        this(bindingComponent, root, (RecyclerView) bindings[4], (ImageButton) bindings[1], (TextView) bindings[2], (EditText) bindings[3]);
        // invalidateAll below overwrites this with 1 before the constructor returns.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Always false because the binding observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
