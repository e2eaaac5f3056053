package app.databinding;

import android.view.View;

import com.dortevex.lens.widget.LensImageButton;

public final class LensButtonBinding extends LensButtonBindingBase {
    public long dirtyFlags;

    /**
     * There is no id map and no x() call, so dirtyFlags starts at 0 and v() is false.
     */
    public LensButtonBinding(androidx.databinding.b_2 component, View view, LensImageButton lensImageButton) {
        super(component, view, lensImageButton);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean v() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Marks bit 0 under the lock, then calls A() after releasing the lock.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A();
    }
}
