package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

/**
 * The constructor leaves dirtyFlags at 0, so hasPendingBindings() is false until invalidateAll() runs.
 */
public final class PetImageBinding extends PetImageBindingBase {
    public long dirtyFlags;

    public PetImageBinding(DataBindingComponent component, View view, ImageView imageView) {
        super(component, view, imageView);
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

    /**
     * The flag is set under the lock, and requestRebind() is called only after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public PetImageBinding(DataBindingComponent component, View view) {
        // With one slot and no id table, element 0 is the root view itself. Its layout tag is
        // cleared through imageView before the binding is registered on it.
        this(component, view, (ImageView) mapBindings(component, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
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
