/*
 * Concrete binding for a layout whose root FrameLayout holds one DashboardButton. The public
 * constructor maps the tree into a two-slot array, and the private constructor casts slot 1 into
 * the base's button field and slot 0 into root. It binds no variables, so executeBindings just
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

import com.dortevex.lens.widget.DashboardButton;

public final class DashboardButtonBinding extends DashboardButtonBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final FrameLayout root;

    public DashboardButtonBinding(DataBindingComponent component, View view) {
        // 2 slots: the root at index 0 and the ItemDashboardButton view at index 1.
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private DashboardButtonBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (DashboardButton) bindings[1]);
        // -1L sets all 64 bits; the invalidateAll() call at the end narrows this to 1.
        this.dirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The button's id maps to slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(IdRes.ItemDashboardButton, 1);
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
            // Bit 0 is the only flag this binding uses. executeBindings resetting it to 0 ends the
            // pending state.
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
