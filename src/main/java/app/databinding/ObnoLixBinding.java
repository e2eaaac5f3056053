/*
 * Binds the views of activity_pet_translator to the ObnoLixBaseBinding fields. The public
 * constructor asks mapBindings for a 12-slot array indexed through viewIndexMap. The private
 * constructor casts ten of those slots into the base constructor, clears the root tag, registers
 * itself on the root and invalidates. dirtyFlags is the only state, and executing bindings does
 * nothing beyond clearing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dortevex.lens.widget.MicButton;
import com.dortevex.lens.widget.PetResultTextView;
import com.dortevex.lens.widget.PulseAnimationLayout;

import app.adjust.IdRes;

public final class ObnoLixBinding extends ObnoLixBaseBinding {

    public static final SparseIntArray viewIndexMap;
    /**
     * Holds 0 after executeBindings and 1 after invalidateAll; hasPendingBindings treats every
     * nonzero value as pending.
     */
    public long dirtyFlags;

    static {
        // Slot 3 (ObnoLixGuideLineTop) is mapped but not handed to any field, while slot 4 becomes
        // the guideline field.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.ObnoLixTitle, 1);
        viewIndexMap.put(IdRes.ObnoLixTabs, 2);
        viewIndexMap.put(IdRes.ObnoLixGuideLineTop, 3);
        viewIndexMap.put(IdRes.ObnoLixGuideLine, 4);
        viewIndexMap.put(IdRes.ObnoLixContainer, 5);
        viewIndexMap.put(IdRes.ResultText, 6);
        viewIndexMap.put(IdRes.PulseAnimationLayout, 7);
        viewIndexMap.put(IdRes.ObnoLixListen, 8);
        viewIndexMap.put(IdRes.ObnoLixTapToListen, 9);
        viewIndexMap.put(IdRes.ObnoLixDescription, 10);
        viewIndexMap.put(IdRes.ObnoLixFragmentContainer, 11);
    }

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

    public ObnoLixBinding(DataBindingComponent bindingComponent, View root, ViewPager2 pager, TextView title, FrameLayout container, View guideline, MicButton micButton, TabLayout tabLayout, TextView listenLabel, TextView description, PulseAnimationLayout pulseLayout, PetResultTextView resultText) {
        super(bindingComponent, root, pager, title, container, guideline, micButton, tabLayout, listenLabel, description, pulseLayout, resultText);
    }

    public ObnoLixBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIndexMap));
    }

    private ObnoLixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows the base class, not the slots: pager is slot 5
        // (ObnoLixContainer), container is slot 11 (ObnoLixFragmentContainer) and micButton is
        // slot 8 (ObnoLixListen). If the layout changes a view's class, the matching cast here
        // fails with ClassCastException.
        this(bindingComponent, root, (ViewPager2) bindings[5], (TextView) bindings[1], (FrameLayout) bindings[11], (View) bindings[4],
                (MicButton) bindings[8], (TabLayout) bindings[2], (TextView) bindings[9], (TextView) bindings[10],
                (PulseAnimationLayout) bindings[7], (PetResultTextView) bindings[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and calls requestRebind, replacing the -1 assigned above.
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
