package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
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
public final class CameraBinding extends CameraBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public CameraBinding(DataBindingComponent component, View view, Group bottomViews, FrameLayout cameraContainer, CameraOverlayView cameraOverlay, ImageView capturedImage, ImageButton flash, ImageButton gallery, ResultEthnicityView resultEthnicity, ResultView result, ResultViewSeparated resultSeparated, TextView selectedService, View selectedServiceIndicator, LanguageSelectorBindingBase toolbar, ServiceTypeSelector typeSelector, PreviewView viewFinder) {
        super(component, view, bottomViews, cameraContainer, cameraOverlay, capturedImage, flash, gallery, resultEthnicity, result, resultSeparated, selectedService, selectedServiceIndicator, toolbar, typeSelector, viewFinder);
    }

    public CameraBinding(DataBindingComponent component, View view) {
        // The slot count must exceed the highest index read below. 17 gives indices 0 to 16,
        // and bindings[16] is the highest used. includes is passed because slot 2 holds an
        // included layout, whose binding arrives as a LanguageSelectorBindingBase rather than
        // a View.
        this(component, view, mapBindings(component, view, 17, includes, sViewsWithIds));
    }

    // Slot indices follow the positions mapBindings assigned, not the order of the
    // constructor arguments. Slots 0 and 1 are the outer containers, and their tags are
    // cleared below rather than being passed in.
    private CameraBinding(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (Group) bindings[7], (FrameLayout) bindings[16], (CameraOverlayView) bindings[5],
                (ImageView) bindings[4], (ImageButton) bindings[9], (ImageButton) bindings[10], (ResultEthnicityView) bindings[15],
                (ResultView) bindings[13], (ResultViewSeparated) bindings[14], (TextView) bindings[11], (View) bindings[12],
                (LanguageSelectorBindingBase) bindings[2], (ServiceTypeSelector) bindings[8], (PreviewView) bindings[3]);
        // -1L sets all 64 bits, so every binding expression is marked dirty. The invalidateAll
        // call below then schedules a full first rebind instead of leaving fields at their
        // default state.
        this.dirtyFlags = -1L;
        // Link the included toolbar binding back to its container.
        // The included binding is linked to its container only when the field was set by the
        // constructor.
        setContainedBinding(this.toolbar);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // This stores the binding on the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(17);
        // The toolbar layout is included at index 1.
        includes.layouts[1] = new String[]{"layout_toolbar"};
        // The entries at index 1 of layouts, indexes and layoutIds must change together. The 2 here
        // is not reused in sViewsWithIds, which starts at 3.
        includes.indexes[1] = new int[]{2};
        includes.layoutIds[1] = new int[]{LayoutRes.layout_toolbar};
        sViewsWithIds = new SparseIntArray();
        // Indices 3 to 16 follow the 2 used above, and each id must be distinct.
        sViewsWithIds.put(IdRes.viewFinder, 3);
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
     * Clears its own bits under the lock, then calls executeBindingsOn(toolbar) after releasing it.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only the check of this binding's own flags holds the lock. The toolbar is asked
            // after release, so no lock is nested here.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (value 2) rather than bit 0, then calls toolbar.invalidateAll() before requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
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
