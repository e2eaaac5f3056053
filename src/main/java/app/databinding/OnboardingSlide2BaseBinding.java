/*
 * Holds the image and four OnboardingTextView fields of fragment_onboarding_2, and inflates that
 * layout through DataBindingUtil, returning the generated binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortevex.lens.widget.OnboardingTextView;

import app.adjust.LayoutRes;

public abstract class OnboardingSlide2BaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final OnboardingTextView text1;
    public final OnboardingTextView text2;
    public final OnboardingTextView text3;
    public final OnboardingTextView text4;
    public static final int pagerTabCount = 0;

    public OnboardingSlide2BaseBinding(DataBindingComponent bindingComponent, View root, ImageView image, OnboardingTextView text1, OnboardingTextView text2, OnboardingTextView text3, OnboardingTextView text4) {
        // Zero observable fields are registered with ViewDataBinding.
        super(bindingComponent, root, 0);
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    public static OnboardingSlide2BaseBinding inflate(LayoutInflater inflater) {
        // Short form that inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static OnboardingSlide2BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A layout whose generated binding does not extend this class fails the implicit cast here
        // with ClassCastException.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_onboarding_2, root, attachToRoot);
    }
}
