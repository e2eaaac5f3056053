package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adjust.IdRes;

import com.google.android.material.imageview.ShapeableImageView;

public final class EthnicityBinding extends EthnicityBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    /**
     * The constructor leaves dirtyFlags at 0, so nothing is pending until x() runs.
     */
    public EthnicityBinding(androidx.databinding.b_2 component, View view, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, ProgressBar progressBar) {
        super(component, view, textView, shapeableImageView, textView2, progressBar);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdRes.EthnicityFlag, 1);
        sViewsWithIds.put(IdRes.EthnicityCountry, 2);
        sViewsWithIds.put(IdRes.EthnicityProgress, 3);
        // Four ids take indices 1 to 4; a repeated id would overwrite its earlier index.
        sViewsWithIds.put(IdRes.ProgressBar, 4);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * True while any dirty bit is set, which includes right after x().
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean v() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A();
    }
}
