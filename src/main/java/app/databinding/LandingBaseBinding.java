package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the landing screen's views in ten final fields set once by the constructor. Nothing is
 * checked, so any null view passed in stays null.
 */
public abstract class LandingBaseBinding extends ViewDataBinding {

    public final ImageView backgroundImage;
    public final ImageButton closeButton;
    public final TextView restoreText;
    public final TextView personText;
    public final TextView guidelinePersonText;
    public final TextView guidelineText;
    public final ImageButton rightIcon;
    public final TextView freeTrialText;
    public final FrameLayout contentLayout;
    public final TextView subscribeNowText;
    public static final int pagerTabCount = 0;

    public LandingBaseBinding(DataBindingComponent bindingComponent, View root, ImageView backgroundImage, ImageButton closeButton, TextView restoreText, TextView personText, TextView guidelinePersonText, TextView guidelineText, ImageButton rightIcon, TextView freeTrialText, FrameLayout contentLayout, TextView subscribeNowText) {
        // Zero means this binding observes no fields and registers no listeners.
        super(bindingComponent, root, 0);
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.restoreText = restoreText;
        this.personText = personText;
        this.guidelinePersonText = guidelinePersonText;
        this.guidelineText = guidelineText;
        this.rightIcon = rightIcon;
        this.freeTrialText = freeTrialText;
        this.contentLayout = contentLayout;
        this.subscribeNowText = subscribeNowText;
    }
}
