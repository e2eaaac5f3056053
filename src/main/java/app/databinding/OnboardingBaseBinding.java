/*
 * Declares the onboarding activity's pager, indicator tabs, text views and privacy and terms
 * links, and inflates activity_onboarding through DataBindingUtil to get the concrete binding for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.adjust.LayoutRes;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    public final ViewPager2 pager;
    public final TextView title;
    public final TabLayout tabLayout;
    public final TextView description;
    /**
     * A TextView rather than a Button, so any click handling is set by the code that holds this
     * binding.
     */
    public final TextView nextButton;
    public final TextView info;
    public final TextView privacyLink;
    public final TextView termsLink;
    public static final int pagerTabCount = 0;

    public OnboardingBaseBinding(DataBindingComponent bindingComponent, View root, ViewPager2 pager, TextView title, TabLayout tabLayout, TextView description, TextView nextButton, TextView info, TextView privacyLink, TextView termsLink) {
        // A local field count of 0 means the binding registers no observables.
        super(bindingComponent, root, 0);
        this.pager = pager;
        this.title = title;
        this.tabLayout = tabLayout;
        this.description = description;
        this.nextButton = nextButton;
        this.info = info;
        this.privacyLink = privacyLink;
        this.termsLink = termsLink;
    }

    public static OnboardingBaseBinding inflate(LayoutInflater inflater) {
        // Uses a null parent, so the inflated root comes back unattached and its layout_
        // attributes are not resolved against a container.
        return inflate(inflater, null, false);
    }

    public static OnboardingBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is honoured only when root is non-null.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_onboarding, root, attachToRoot);
    }
}
