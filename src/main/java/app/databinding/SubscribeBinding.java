/*
 * Binds activity_other to SubscribeBaseBinding. mapBindings fills a 10-slot array from
 * viewIndexMap, and the private constructor passes nine slots to the base. It keeps slot 0 as the
 * root FrameLayout, clears its tag, registers the binding and invalidates, and executeBindings
 * only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class SubscribeBinding extends SubscribeBaseBinding {

    public static final SparseIntArray viewIndexMap;
    /**
     * Shares its name with the constructor parameter, so inside the private constructor this.root
     * is the FrameLayout field while plain root is the inflated View.
     */
    public final FrameLayout root;
    public long dirtyFlags;

    public SubscribeBinding(DataBindingComponent bindingComponent, View root) {
        // Uses viewIndexMap although the static block sits later in the file; static
        // initialization finishes before any constructor runs, so the map is already filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private SubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the id put in viewIndexMap. For example, slot 7 (AboutSubs)
        // is passed as title and slot 1 (Close) as close.
        super(bindingComponent, root, (TextView) bindings[7], (ImageView) bindings[1], (TextView) bindings[4], (FrameLayout) bindings[8], (FrameLayout) bindings[9], (TextView) bindings[5], (TextView) bindings[2], (View) bindings[3], (TextView) bindings[6]);
        // invalidateAll overwrites this with 1 at the end of the constructor.
        this.dirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // Passes the View parameter, not the field assigned just above.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.Close, 1);
        viewIndexMap.put(IdRes.Subscribe, 2);
        viewIndexMap.put(IdRes.SubscribeSeperator, 3);
        viewIndexMap.put(IdRes.Contact, 4);
        viewIndexMap.put(IdRes.Privacy, 5);
        viewIndexMap.put(IdRes.Terms, 6);
        viewIndexMap.put(IdRes.AboutSubs, 7);
        viewIndexMap.put(IdRes.OtherBanner, 8);
        viewIndexMap.put(IdRes.OtherContainer, 9);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
