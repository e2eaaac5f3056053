/*
 * Base of the third onboarding slide's binding: it exposes one image view and inflates
 * fragment_onboarding_3 through DataBindingUtil. OnboardingSlide3Binding extends it and passes the
 * view it finds at slot 1 of its mapping.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adjust.LayoutRes;

/**
 * Holds a single image view, final and set once.
 */
public abstract class OnboardingSlide3BaseBinding extends ViewDataBinding {

    public final ImageView image;
    public static final int pagerTabCount = 0;

    public OnboardingSlide3BaseBinding(DataBindingComponent bindingComponent, View root, ImageView image) {
        // Zero observed fields, so no listeners.
        super(bindingComponent, root, 0);
        this.image = image;
    }

    public static OnboardingSlide3BaseBinding inflate(LayoutInflater inflater) {
        // A null parent and false mean the inflated root is not attached to any view group.
        return inflate(inflater, null, false);
    }

    public static OnboardingSlide3BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, so the layout must yield an
        // OnboardingSlide3BaseBinding.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_onboarding_3, root, attachToRoot);
    }
}
