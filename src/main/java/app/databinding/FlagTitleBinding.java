/*
 * Concrete binding for a LinearLayout row holding a flag icon and a title. The public view
 * constructor maps three slots and passes them to a private constructor. That constructor
 * delegates to the icon-and-title constructor, clears the root tag, registers on the view and
 * invalidates. No variables are bound, so setVariable always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class FlagTitleBinding extends FlagTitleBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    /**
     * Views arrive ready-made and dirtyFlags stays 0, so hasPendingBindings() is false until invalidateAll() runs.
     */
    public FlagTitleBinding(DataBindingComponent component, View view, ImageView icon, TextView title) {
        super(component, view, icon, title);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.LanguageListFlag, 1);
        sViewsWithIds.put(IdRes.LanguageListTitle, 2);
    }

    @Override
    public final void executeBindings() {
        // Clears the flags without touching any view, since this binding has nothing to bind.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sets only bit 0 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public FlagTitleBinding(DataBindingComponent component, View view) {
        // 3 slots: root LinearLayout at 0, LanguageListFlag at 1, LanguageListTitle at 2.
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private FlagTitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 goes to icon and slot 2 to title, matching the indices in sViewsWithIds.
        this(component, view, (ImageView) bindings[1], (TextView) bindings[2]);
        // All bits are set first. invalidateAll below replaces them with 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root after its layout tag is cleared.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
