/*
 * Binds the views of activity_onboarding to OnboardingBaseBinding. The public constructor collects
 * an 11-slot array through mapBindings and viewIndexMap. The private constructor casts eight slots
 * into the base fields, clears the root's tag, attaches itself with setRootTag and invalidates,
 * and executeBindings later only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.adjust.IdRes;

public final class OnboardingBinding extends OnboardingBaseBinding {

    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags;

    static {
        // Slots 2 (Guideline) and 8 (OnboardingVerticalGuideline) are mapped, but no field
        // receives them.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.Container, 1);
        viewIndexMap.put(IdRes.Guideline, 2);
        viewIndexMap.put(IdRes.Title, 3);
        viewIndexMap.put(IdRes.Description, 4);
        viewIndexMap.put(IdRes.Indicators, 5);
        viewIndexMap.put(IdRes.NextButton, 6);
        viewIndexMap.put(IdRes.Info, 7);
        viewIndexMap.put(IdRes.OnboardingVerticalGuideline, 8);
        viewIndexMap.put(IdRes.OnboardingPrivacy, 9);
        viewIndexMap.put(IdRes.OnboardingTerms, 10);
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

    /**
     * Writes the flag under the lock, then calls requestRebind outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root, ViewPager2 pager, TextView title, TabLayout tabLayout, TextView description, TextView nextButton, TextView info, TextView privacyLink, TextView termsLink) {
        super(bindingComponent, root, pager, title, tabLayout, description, nextButton, info, privacyLink, termsLink);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // pager comes from slot 1 (Container) and tabLayout from slot 5 (Indicators). description
        // is slot 4 even though it follows tabLayout, so reorder with care when editing
        // viewIndexMap.
        this(bindingComponent, root, (ViewPager2) bindings[1], (TextView) bindings[3], (TabLayout) bindings[5], (TextView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10]);
        // Set before invalidateAll, which immediately replaces it with 1 and requests a rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields were registered, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
