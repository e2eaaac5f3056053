package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * The constructor leaves dirtyFlags at 0, so v() is false until x() runs.
 */
public final class ImageBinding extends ImageBindingBase {
    public long dirtyFlags;

    public ImageBinding(androidx.databinding.b_2 component, View view, ImageView imageView) {
        super(component, view, imageView);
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
     * The flag is set under the lock, and A() is called only after the lock is released.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A();
    }
}
