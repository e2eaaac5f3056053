/*
 * Connects the dashboard view tree to the fields of DashboardBindingBase. The public two-argument
 * constructor has mapBindings collect views into a 9-slot array keyed by viewIndexMap. The private
 * constructor casts chosen slots into the base fields and then marks the binding dirty. No
 * variables or observable fields are bound, so executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports true from construction until that first execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.IdRes;

public final class DashboardBinding extends DashboardBindingBase {

    /**
     * Maps each view id to its array slot. Slot 0 holds the root, so the ids use slots 1 to 8 and
     * mapBindings is asked for 9 slots.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Zero means nothing is left to rebind; any other value counts as pending.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.view_toolbar_bg, 1);
        viewIndexMap.put(IdRes.DashboardBackground, 2);
        viewIndexMap.put(IdRes.DashboardHamburger, 3);
        viewIndexMap.put(IdRes.Title, 4);
        viewIndexMap.put(IdRes.DashboardPremium, 5);
        viewIndexMap.put(IdRes.DashboardButtons, 6);
        viewIndexMap.put(IdRes.DashboardBanner, 7);
        viewIndexMap.put(IdRes.DashboardContainer, 8);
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

    public DashboardBinding(DataBindingComponent bindingComponent, View root, ImageView image, FrameLayout banner, RecyclerView list, FrameLayout container, ImageButton menuButton, ImageButton premiumButton, TextView label, View divider) {
        super(bindingComponent, root, image, banner, list, container, menuButton, premiumButton, label, divider);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: list takes slot 6 (DashboardButtons) and
        // divider takes slot 1 (view_toolbar_bg), so editing viewIndexMap means updating these
        // casts.
        this(bindingComponent, root, (ImageView) bindings[2], (FrameLayout) bindings[7], (RecyclerView) bindings[6],
                (FrameLayout) bindings[8], (ImageButton) bindings[3], (ImageButton) bindings[5], (TextView) bindings[4], (View) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a rebind, so the -1 written above does not survive
        // construction.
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
