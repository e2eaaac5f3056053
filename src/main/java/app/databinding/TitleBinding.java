/*
 * Concrete binding for a FrameLayout holding one text view. The public constructor maps two slots,
 * and the private one casts slot 1 into the base's label and slot 0 into root. It then clears the
 * root tag, registers the binding and invalidates. No variables exist, so executeBindings only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class TitleBinding extends TitleBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final FrameLayout root;

    public TitleBinding(DataBindingComponent component, View view) {
        // 2 slots: the root at 0 and the RelatedTitle view at 1.
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private TitleBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[1]);
        // -1L sets every bit; the closing invalidateAll() call leaves exactly 1.
        this.dirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The id maps to slot 1, since slot 0 is reserved for the root.
        sViewsWithIds.put(IdRes.RelatedTitle, 1);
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
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used, so executeBindings resetting to 0 clears the pending
            // state.
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
