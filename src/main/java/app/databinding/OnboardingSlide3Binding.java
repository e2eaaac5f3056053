/*
 * Binds a layout whose root is a FrameLayout holding one mapped image. mapBindings fills a 2-slot
 * array; slot 1 goes to the base class as the image, and slot 0, the root, is kept in frame. The
 * root's tag is cleared before setRootTag registers the binding, then invalidateAll marks it
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class OnboardingSlide3Binding extends OnboardingSlide3BaseBinding {

    public static final SparseIntArray viewIndexMap;
    /**
     * Holds the root FrameLayout from slot 0; it is stored on this class rather than passed to the
     * base constructor.
     */
    public final FrameLayout frame;
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.Image, 1);
    }

    /**
     * The only public constructor, so instances are always built from an inflated root.
     */
    public OnboardingSlide3Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private OnboardingSlide3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        // Assigned after super returns, then overwritten to 1 by invalidateAll.
        this.dirtyFlags = -1L;
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
