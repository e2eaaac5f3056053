/*
 * Declares the view fields of the landing screen and inflates the fragment_landing layout through
 * DataBindingUtil, which builds the concrete binding for that layout and returns it typed as this
 * class. The fields are final and set once from the constructor, so a subclass must resolve every
 * view before calling super.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adjust.LayoutRes;

public abstract class LandingBaseBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final ImageButton closeButton;
    public final TextView restoreText;
    public final TextView noAdsText;
    public final TextView subsInfoText;
    public final TextView withoutText;
    public final ImageButton rightIcon;
    public final TextView freeTrialText;
    public final FrameLayout subscribeNowButton;
    public final TextView subscribeNowText;
    public static final int pagerTabCount = 0;

    public LandingBaseBinding(DataBindingComponent bindingComponent, View root, ImageView backgroundImage, ImageButton closeButton, TextView restoreText, TextView noAdsText, TextView subsInfoText, TextView withoutText, ImageButton rightIcon, TextView freeTrialText, FrameLayout subscribeNowButton, TextView subscribeNowText) {
        // The trailing 0 tells ViewDataBinding that no observable fields are tracked, which
        // matches LandingBinding, whose onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.restoreText = restoreText;
        this.noAdsText = noAdsText;
        this.subsInfoText = subsInfoText;
        this.withoutText = withoutText;
        this.rightIcon = rightIcon;
        this.freeTrialText = freeTrialText;
        this.subscribeNowButton = subscribeNowButton;
        this.subscribeNowText = subscribeNowText;
    }

    public static LandingBaseBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    public static LandingBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result of DataBindingUtil.inflate is inferred as this type; a layout whose
        // binding is not a subclass fails with ClassCastException on return.
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_landing, root, attachToRoot);
    }
}
