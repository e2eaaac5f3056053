/*
 * Exposes the views of activity_pet_translator as final fields: pager, tabs, mic button, pulse
 * layout, result text and labels. It inflates that layout through DataBindingUtil to obtain the
 * concrete binding, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dortevex.lens.widget.MicButton;
import com.dortevex.lens.widget.PetResultTextView;
import com.dortevex.lens.widget.PulseAnimationLayout;

import app.adjust.LayoutRes;

public abstract class ObnoLixBaseBinding extends ViewDataBinding {

    public final ViewPager2 pager;
    public final TextView title;
    public final FrameLayout container;
    /**
     * Typed as a plain View because it receives a guideline slot.
     */
    public final View guideline;
    public final MicButton micButton;
    public final TabLayout tabLayout;
    public final TextView listenLabel;
    public final TextView description;
    public final PulseAnimationLayout pulseLayout;
    public final PetResultTextView resultText;
    public static final int pagerTabCount = 0;

    public ObnoLixBaseBinding(DataBindingComponent bindingComponent, View root, ViewPager2 pager, TextView title, FrameLayout container, View guideline, MicButton micButton, TabLayout tabLayout, TextView listenLabel, TextView description, PulseAnimationLayout pulseLayout, PetResultTextView resultText) {
        // The 0 means ViewDataBinding allocates no observable-field listeners for this binding.
        super(bindingComponent, root, 0);
        this.pager = pager;
        this.title = title;
        this.container = container;
        this.guideline = guideline;
        this.micButton = micButton;
        this.tabLayout = tabLayout;
        this.listenLabel = listenLabel;
        this.description = description;
        this.pulseLayout = pulseLayout;
        this.resultText = resultText;
    }

    public static ObnoLixBaseBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form, with a null parent and attachToRoot set to false.
        return inflate(inflater, null, false);
    }

    public static ObnoLixBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil selects the binding class from the layout resource, so this works only
        // if that layout generates an ObnoLixBaseBinding subclass.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_pet_translator, root, attachToRoot);
    }
}
