/*
 * Concrete binding for a toolbar-style layout with a back button, a flag, a language label inside
 * a container, a drop-down and a premium button. The public view constructor maps seven slots. The
 * private constructor hands them to the all-views constructor, including the root ConstraintLayout
 * as container. It then clears container's tag, sets the root tag and invalidates. CameraBinding's
 * toolbar field uses this binding's base type and calls invalidateAll, executeBindings and
 * hasPendingBindings on it. Here those calls only set, clear or test bit 0 of dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class LanguageSelectorBinding extends LanguageSelectorBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    /**
     * The constructor sets no flags, so hasPendingBindings() stays false until invalidateAll() runs.
     */
    public LanguageSelectorBinding(DataBindingComponent component, View view, ImageButton back, ImageView flag, TextView language, LinearLayout languageContainer, ImageButton dropDown, ImageButton premium, ConstraintLayout container) {
        // The argument order is back, flag, language, languageContainer, dropDown, premium,
        // container, and it must match the base constructor.
        super(component, view, back, flag, language, languageContainer, dropDown, premium, container);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.ToolbarBack, 1);
        // LanguageContainer is at 2 and Flag at 3, so the slot order differs from the parameter
        // order of the constructor.
        sViewsWithIds.put(IdRes.LanguageContainer, 2);
        sViewsWithIds.put(IdRes.Flag, 3);
        sViewsWithIds.put(IdRes.Language, 4);
        sViewsWithIds.put(IdRes.DropDown, 5);
        sViewsWithIds.put(IdRes.Premium, 6);
    }

    @Override
    public final void executeBindings() {
        // No views are updated. Resetting the flags marks the binding as current.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only bit 0 is ever set, so any nonzero value means a rebind is due.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Sets bit 0 under the lock; requestRebind() is called after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public LanguageSelectorBinding(DataBindingComponent component, View view) {
        // 7 slots: the root at 0 and the six ids at 1 to 6.
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds));
    }

    // Slot 0 is the root ConstraintLayout. It is passed to the constructor and also
    // cleared through container below.
    private LanguageSelectorBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 (LanguageContainer) becomes languageContainer, while slots 3 and 4 become flag
        // and language.
        this(component, view, (ImageButton) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[2],
                (ImageButton) bindings[5], (ImageButton) bindings[6], (ConstraintLayout) bindings[0]);
        // All bits are set first. invalidateAll below reduces them to 1.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // Stores this binding on the root view after container's tag is cleared.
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
