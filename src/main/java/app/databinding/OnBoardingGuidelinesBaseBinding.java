/*
 * Gives typed access to the root ConstraintLayout and the pulse animation layout of
 * fragment_onboarding_4, inflated through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevex.lens.widget.PulseAnimationLayout;

import app.adjust.LayoutRes;

public abstract class OnBoardingGuidelinesBaseBinding extends ViewDataBinding {

    /**
     * Receives slot 0 of the mapped views, which is the layout's root, not a child.
     */
    public final ConstraintLayout constraintRoot;
    public final PulseAnimationLayout pulseLayout;
    public static final int pagerTabCount = 0;

    public OnBoardingGuidelinesBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout constraintRoot, PulseAnimationLayout pulseLayout) {
        // No observable fields are tracked, hence the 0.
        super(bindingComponent, root, 0);
        this.constraintRoot = constraintRoot;
        this.pulseLayout = pulseLayout;
    }

    public static OnBoardingGuidelinesBaseBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot set to false.
        return inflate(inflater, null, false);
    }

    public static OnBoardingGuidelinesBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the binding that DataBindingUtil builds for this layout, typed as this class.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_onboarding_4, root, attachToRoot);
    }
}
