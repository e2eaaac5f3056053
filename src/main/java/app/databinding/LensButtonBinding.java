/*
 * Concrete binding whose whole layout is one LensImageButton. The public view constructor maps a
 * single slot with no id table. It casts slot 0 to the button, clears its tag, registers the
 * binding and invalidates. No variables are bound, so executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dortevex.lens.widget.LensImageButton;

public final class LensButtonBinding extends LensButtonBindingBase {
    public long dirtyFlags;

    /**
     * There is no id map and no invalidateAll() call, so dirtyFlags starts at 0 and hasPendingBindings() is false.
     */
    public LensButtonBinding(DataBindingComponent component, View view, LensImageButton button) {
        super(component, view, button);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so clearing the flags is all this does.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only bit 0 is used, so nonzero means invalidateAll ran since the last execute.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Marks bit 0 under the lock, then calls requestRebind() after releasing the lock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public LensButtonBinding(DataBindingComponent component, View view) {
        // One slot and a null id table leave only the root at slot 0. It must be a
        // LensImageButton, or the cast throws ClassCastException.
        this(component, view, (LensImageButton) mapBindings(component, view, 1, null, null)[0]);
        // Every bit is set first, and the invalidateAll call below leaves 1.
        this.dirtyFlags = -1L;
        // The button is the root view, so its layout tag is cleared here before setRootTag.
        this.button.setTag(null);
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
