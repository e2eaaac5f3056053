package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.adjust.IdRes;
import app.adjust.LayoutRes;

import com.dortevex.lens.widget.ResultEthnicityView;
import com.dortevex.lens.widget.ResultView;
import com.dortevex.lens.widget.ResultViewSeparated;
import com.dortevex.lens.widget.camera.CameraOverlayView;
import com.dortevex.lens.widget.service_selector_view.ServiceTypeSelector;

/**
 * Its dirty state combines its own flags with those of the included toolbar binding.
 */
public final class CameraFragmentBinding extends CameraFragmentBindingBase {
    public static final ViewDataBinding.c_2 includes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public CameraFragmentBinding(androidx.databinding.b_2 component, View view, Group group, FrameLayout frameLayout, CameraOverlayView cameraOverlayView, ImageView imageView, ImageButton imageButton, ImageButton imageButton2, ResultEthnicityView resultEthnicityView, ResultView resultView, ResultViewSeparated resultViewSeparated, TextView textView, View view2, LanguageSelectorBindingBase languageSelectorBindingBase, ServiceTypeSelector serviceTypeSelector, PreviewView previewView) {
        super(component, view, group, frameLayout, cameraOverlayView, imageView, imageButton, imageButton2, resultEthnicityView, resultView, resultViewSeparated, textView, view2, languageSelectorBindingBase, serviceTypeSelector, previewView);
    }

    static {
        ViewDataBinding.c_2 included = new ViewDataBinding.c_2();
        includes = included;
        // The toolbar layout is included at index 1.
        included.a[1] = new String[]{"layout_toolbar"};
        // The entries at index 1 of a, b and c must change together. The 2 here is not reused in
        // sViewsWithIds, which starts at 3.
        included.b[1] = new int[]{2};
        included.c[1] = new int[]{LayoutRes.layout_toolbar};
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Indices 3 to 16 follow the 2 used above, and each id must be distinct.
        sparseIntArray.put(IdRes.viewFinder, 3);
        sViewsWithIds.put(IdRes.CapturedImage, 4);
        sViewsWithIds.put(IdRes.CameraOverlayView, 5);
        sViewsWithIds.put(IdRes.guideline, 6);
        sViewsWithIds.put(IdRes.BottomViews, 7);
        sViewsWithIds.put(IdRes.TypeSelector, 8);
        sViewsWithIds.put(IdRes.Flash, 9);
        sViewsWithIds.put(IdRes.Gallery, 10);
        sViewsWithIds.put(IdRes.SelectedService, 11);
        sViewsWithIds.put(IdRes.SelectedServiceIndicator, 12);
        sViewsWithIds.put(IdRes.ResultView, 13);
        sViewsWithIds.put(IdRes.ResultViewSeparated, 14);
        sViewsWithIds.put(IdRes.ResultEthnicityView, 15);
        sViewsWithIds.put(IdRes.CameraContainer, 16);
    }

    /**
     * Clears its own bits under the lock, then calls toolbar.t() after releasing it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void s() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.toolbar.t();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean v() {
        synchronized (this) {
            // Only the check of this binding's own flags holds the lock. The toolbar is asked
            // after release, so no lock is nested here.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.v()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (value 2) rather than bit 0, then calls toolbar.x() before A().
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void x() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.x();
        A();
    }
}
