package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adjust.IdRes;

public final class LanguageSelectorBinding extends LanguageSelectorBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    /**
     * The constructor sets no flags, so v() stays false until x() runs.
     */
    public LanguageSelectorBinding(androidx.databinding.b_2 component, View view, ImageButton imageButton, ImageView imageView, TextView textView, LinearLayout linearLayout, ImageButton imageButton2, ImageButton imageButton3, ConstraintLayout constraintLayout) {
        super(component, view, imageButton, imageView, textView, linearLayout, imageButton2, imageButton3, constraintLayout);
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdRes.ToolbarBack, 1);
        sViewsWithIds.put(IdRes.LanguageContainer, 2);
        sViewsWithIds.put(IdRes.Flag, 3);
        sViewsWithIds.put(IdRes.Language, 4);
        sViewsWithIds.put(IdRes.DropDown, 5);
        // Index 0 is never assigned here; a repeated id would overwrite its earlier index.
        sViewsWithIds.put(IdRes.Premium, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reports only this binding's own flags.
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

    /**
     * Sets bit 0 under the lock; A() is called after the lock is released.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        A();
    }
}
