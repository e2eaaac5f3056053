/*
 * Concrete binding for a layout with a flag image, two text views and a progress bar under a root
 * ConstraintLayout. The public view-only constructor maps the tree into five slots. The private
 * constructor casts those slots and delegates to the all-views constructor, then clears the root
 * tag, registers the binding on the view and calls invalidateAll. No variables exist, so
 * executeBindings only resets dirtyFlags under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

import com.google.android.material.imageview.ShapeableImageView;

public final class EthnicityBinding extends EthnicityBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    /**
     * The constructor leaves dirtyFlags at 0, so nothing is pending until invalidateAll() runs.
     */
    public EthnicityBinding(DataBindingComponent component, View view, TextView title, ShapeableImageView flagImage, TextView subtitle, ProgressBar progress) {
        super(component, view, title, flagImage, subtitle, progress);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.EthnicityFlag, 1);
        sViewsWithIds.put(IdRes.EthnicityCountry, 2);
        sViewsWithIds.put(IdRes.EthnicityProgress, 3);
        sViewsWithIds.put(IdRes.ProgressBar, 4);
    }

    /**
     * Nothing is bound to the views here. Clearing the flags is the whole job.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * True while any dirty bit is set, which includes right after invalidateAll().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, so after this call hasPendingBindings reports true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public EthnicityBinding(DataBindingComponent component, View view) {
        // 5 slots: the root at 0 plus the four ids mapped in sViewsWithIds, at 1 to 4.
        this(component, view, mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private EthnicityBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Field names do not track the ids. Slot 2 (EthnicityCountry) becomes title, slot 3
        // (EthnicityProgress) becomes subtitle, and slot 4 (ProgressBar) becomes progress.
        this(component, view, (TextView) bindings[2], (ShapeableImageView) bindings[1], (TextView) bindings[3], (ProgressBar) bindings[4]);
        // All 64 bits are set first. The invalidateAll call below narrows them to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view after the root's own tag was cleared.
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
