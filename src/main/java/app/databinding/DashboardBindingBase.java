/*
 * Declares the dashboard layout's views as final fields of a data binding and inflates that layout
 * through DataBindingUtil. The constructor stores each view once, and a subclass of this abstract
 * class supplies the binding methods that ViewDataBinding requires. Both inflate overloads end in
 * the three-argument one, so the layout resource is chosen in one place.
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
import androidx.recyclerview.widget.RecyclerView;

import app.adjust.LayoutRes;

public abstract class DashboardBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final FrameLayout banner;
    public final View divider;
    public final FrameLayout container;
    public final TextView label;
    public final RecyclerView list;
    public final ImageView image;
    public final ImageButton menuButton;
    public final ImageButton premiumButton;

    /**
     * Arguments map by position: the first FrameLayout to banner and the second to container, the
     * first ImageButton to menuButton and the second to premiumButton. Swapping same-type
     * arguments still compiles.
     */
    public DashboardBindingBase(DataBindingComponent component, View view, ImageView image, FrameLayout banner, RecyclerView list, FrameLayout container, ImageButton menuButton, ImageButton premiumButton, TextView label, View divider) {
        // Zero observable local fields.
        super(component, view, 0);
        this.image = image;
        this.banner = banner;
        this.list = list;
        this.container = container;
        this.menuButton = menuButton;
        this.premiumButton = premiumButton;
        this.label = label;
        this.divider = divider;
    }

    /**
     * Inflates with no parent and without attaching, which leaves the caller to add the root view
     * to a hierarchy.
     */
    public static DashboardBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is inferred as DashboardBindingBase, so a layout whose binding is
        // another class fails here with a ClassCastException.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_main, root, attachToRoot);
    }
}
