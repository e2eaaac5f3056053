/*
 * Binds the WebView and close button of activity_static to StaticWebBaseBinding. The public
 * constructor gets a 3-slot array from mapBindings using viewIndexMap. The private constructor
 * hands slots 2, 0 and 1 to the base, clears the root tag and invalidates. After that only
 * dirtyFlags changes: invalidateAll sets it to 1 and executeBindings sets it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class StaticWebBinding extends StaticWebBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // StaticWebView takes slot 1 and StaticClose slot 2; both must match the casts in the
        // private constructor.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.StaticWebView, 1);
        viewIndexMap.put(IdRes.StaticClose, 2);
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

    public StaticWebBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton, FrameLayout container, WebView webView) {
        super(bindingComponent, root, closeButton, container, webView);
    }

    public StaticWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
    }

    private StaticWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself, so clearing container's tag clears the root's layout tag.
        this(bindingComponent, root, (ImageButton) bindings[2], (FrameLayout) bindings[0], (WebView) bindings[1]);
        // Temporary value; invalidateAll below sets the flag to 1.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // This registers the binding on the root view, after the plain layout tag was cleared.
        setRootTag(root);
        // Requests a rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    /**
     * False for every change because no fields are observed.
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
