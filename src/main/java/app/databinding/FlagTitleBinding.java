package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adjust.IdRes;

public final class FlagTitleBinding extends FlagTitleBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    /**
     * Views arrive ready-made and dirtyFlags stays 0, so v() is false until x() runs.
     */
    public FlagTitleBinding(androidx.databinding.b_2 component, View view, ImageView imageView, TextView textView) {
        super(component, view, imageView, textView);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdRes.LanguageListFlag, 1);
        // Two ids take indices 1 and 2; put overwrites a repeated id, so the ids must differ.
        sViewsWithIds.put(IdRes.LanguageListTitle, 2);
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
     * Sets only bit 0 under the lock, then calls A() outside it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A();
    }
}
