/*
 * Wires the landing screen's views into the LandingBaseBinding fields. The public two-argument
 * constructor has mapBindings gather views into a 16-slot array keyed by viewIndexMap. The private
 * constructor casts selected slots to the base fields, clears the root's tag, registers the
 * binding on the root and invalidates it. With no layout variables, a pending rebind only resets
 * dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.adjust.IdRes;

public final class LandingBinding extends LandingBaseBinding {

    /**
     * Ids take slots 1 to 15. Slots 4 to 8 (the person view, three guidelines and the foreground)
     * are found by mapBindings but not passed to any field.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Nonzero means a rebind is pending; executeBindings is the only method here that sets it back
     * to 0.
     */
    public long dirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(IdRes.LandingBackgroundImage, 1);
        viewIndexMap.put(IdRes.LandingClose, 2);
        viewIndexMap.put(IdRes.LandingRestore, 3);
        viewIndexMap.put(IdRes.LandingPerson, 4);
        viewIndexMap.put(IdRes.LandingGuidelinePerson, 5);
        viewIndexMap.put(IdRes.LandingGuideline, 6);
        viewIndexMap.put(IdRes.LandingGuidelineVertical, 7);
        viewIndexMap.put(IdRes.LandingForeGround, 8);
        viewIndexMap.put(IdRes.LandingFreeTrial, 9);
        viewIndexMap.put(IdRes.LandingNoAds, 10);
        viewIndexMap.put(IdRes.LandingSubscribeDescription, 11);
        viewIndexMap.put(IdRes.LandingSubscribeNow, 12);
        viewIndexMap.put(IdRes.LandingSubscribeNowText, 13);
        viewIndexMap.put(IdRes.LandingSubsRightIcon, 14);
        viewIndexMap.put(IdRes.LandingContinueWithLimited, 15);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use, so it sees
     * the latest value they wrote.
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

    public LandingBinding(DataBindingComponent bindingComponent, View root, ImageView backgroundImage, ImageButton closeButton, TextView restoreText, TextView noAdsText, TextView subsInfoText, TextView withoutText, ImageButton rightIcon, TextView freeTrialText, FrameLayout subscribeNowButton, TextView subscribeNowText) {
        super(bindingComponent, root, backgroundImage, closeButton, restoreText, noAdsText, subsInfoText, withoutText, rightIcon, freeTrialText, subscribeNowButton, subscribeNowText);
    }

    public LandingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIndexMap));
    }

    private LandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order: noAdsText comes from slot 10, withoutText from slot 15
        // (LandingContinueWithLimited) and freeTrialText from slot 9. A cast that disagrees with
        // the view's real class throws ClassCastException here.
        this(bindingComponent, root, (ImageView) bindings[1], (ImageButton) bindings[2], (TextView) bindings[3], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[15], (ImageButton) bindings[14], (TextView) bindings[9],
                (FrameLayout) bindings[12], (TextView) bindings[13]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
