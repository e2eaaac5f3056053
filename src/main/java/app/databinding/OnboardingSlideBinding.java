/*
 * Binds fragment_onboarding_1 to OnboardingSlideBaseBinding. mapBindings returns a 6-slot array
 * keyed by viewIndexMap, and slots 1 to 5 feed image and text1 to text4 in that order. The
 * constructor then clears the root tag, calls setRootTag and invalidates, so a rebind is pending
 * until executeBindings zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dortevex.lens.widget.OnboardingTextView;

import app.adjust.IdRes;

public final class OnboardingSlideBinding extends OnboardingSlideBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // Slot numbers here must match the casts in the private constructor and the size 6 given
        // to mapBindings.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.Image, 1);
        viewIndexMap.put(IdRes.Text1, 2);
        viewIndexMap.put(IdRes.Text2, 3);
        viewIndexMap.put(IdRes.Text3, 4);
        viewIndexMap.put(IdRes.Text4, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    /**
     * Uses the instance lock so the read matches the latest write from invalidateAll or
     * executeBindings.
     */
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

    public OnboardingSlideBinding(DataBindingComponent bindingComponent, View root, ImageView image, OnboardingTextView text1, OnboardingTextView text2, OnboardingTextView text3, OnboardingTextView text4) {
        super(bindingComponent, root, image, text1, text2, text3, text4);
    }

    public OnboardingSlideBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private OnboardingSlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order equals slot order: image is slot 1 and text1 to text4 are slots 2 to 5.
        this(bindingComponent, root, (ImageView) bindings[1], (OnboardingTextView) bindings[2], (OnboardingTextView) bindings[3],
                (OnboardingTextView) bindings[4], (OnboardingTextView) bindings[5]);
        // Overwritten with 1 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any variable id is rejected with false, as the binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
