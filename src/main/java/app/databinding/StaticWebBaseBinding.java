/*
 * Holds the close button, root container and WebView of activity_static, and inflates that layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adjust.LayoutRes;

public abstract class StaticWebBaseBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    /**
     * Filled from slot 0, so it refers to the layout's root view.
     */
    public final FrameLayout container;
    public final WebView webView;
    public static final int pagerTabCount = 0;

    public StaticWebBaseBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton, FrameLayout container, WebView webView) {
        // No observable fields are tracked: the local field count is 0.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.container = container;
        this.webView = webView;
    }

    public static StaticWebBaseBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot set to false.
        return inflate(inflater, null, false);
    }

    public static StaticWebBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns the generated binding for this layout, cast to this type.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_static, root, attachToRoot);
    }
}
