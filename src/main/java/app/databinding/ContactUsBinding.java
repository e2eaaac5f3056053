/*
 * Concrete binding for the contact-us layout. The public constructor walks the view tree once into
 * a nine-slot array, placing each id-tagged child at the slot sViewsWithIds gives it. The private
 * constructor then casts those slots into the base fields. No variables are bound, so
 * executeBindings only clears dirtyFlags, and setVariable and onFieldChange always return false.
 * dirtyFlags is read and written under the binding's own monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class ContactUsBinding extends ContactUsBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;
    public final FrameLayout root;

    public ContactUsBinding(DataBindingComponent component, View view) {
        // 9 slots cover index 0, the root FrameLayout, through 8, the highest index in
        // sViewsWithIds.
        this(component, view, mapBindings(component, view, 9, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ContactUsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the base constructor's order (close, description, loading, loadingText,
        // mail, name, send, title). So slot 5 (ContactUsDesc) feeds description and slot 3
        // (ContactUsName) feeds name.
        super(component, view, (ImageButton) bindings[1], (EditText) bindings[5], (FrameLayout) bindings[7], (TextView) bindings[8], (EditText) bindings[4], (EditText) bindings[3], (TextView) bindings[6], (TextView) bindings[2]);
        // -1L sets every bit; the invalidateAll() call at the end leaves exactly 1.
        this.dirtyFlags = -1L;
        this.root = (FrameLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the view.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Indices start at 1 because slot 0 is reserved for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.ContactUsClose, 1);
        sViewsWithIds.put(IdRes.ContactUsTitle, 2);
        sViewsWithIds.put(IdRes.ContactUsName, 3);
        sViewsWithIds.put(IdRes.ContactUsMail, 4);
        sViewsWithIds.put(IdRes.ContactUsDesc, 5);
        sViewsWithIds.put(IdRes.ContactUsSend, 6);
        sViewsWithIds.put(IdRes.ContactUsLoading, 7);
        sViewsWithIds.put(IdRes.ContactUsLoadingText, 8);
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
            // Only bit 0 is ever set after construction, so any nonzero value means a rebind is
            // due.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind is called after the monitor is released.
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
