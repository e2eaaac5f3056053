/*
 * Connects the views of fragment_onboarding_4 to OnBoardingGuidelinesBaseBinding. mapBindings
 * fills a 5-slot array from viewIndexMap. Only slot 0 (the root) and slot 4 (the pulse layout)
 * reach the base class, after which the constructor clears the root tag, registers itself and
 * invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dortevex.lens.widget.PulseAnimationLayout;

import app.adjust.IdRes;

public final class OnBoardingGuidelinesBinding extends OnBoardingGuidelinesBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // Slots 1 to 3 (an image and two guidelines) are found during mapping but never stored in
        // a field.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.Image, 1);
        viewIndexMap.put(IdRes.OnBoardingGuideLineVertical, 2);
        viewIndexMap.put(IdRes.OnBoardingGuideLineHorizontal, 3);
        viewIndexMap.put(IdRes.OnboardingPulseAnimationLayout, 4);
    }

    /**
     * No variables exist, so executing only marks the binding clean.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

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

    public OnBoardingGuidelinesBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintRoot, PulseAnimationLayout pulseLayout) {
        super(bindingComponent, root, constraintRoot, pulseLayout);
    }

    public OnBoardingGuidelinesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private OnBoardingGuidelinesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // constraintRoot is bindings[0], so the setTag(null) below acts on the root view itself.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (PulseAnimationLayout) bindings[4]);
        this.dirtyFlags = -1L;
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with a rebind requested, so hasPendingBindings returns true until
        // executeBindings runs.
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
