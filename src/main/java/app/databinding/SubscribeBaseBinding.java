/*
 * Declares the views of activity_other and inflates that layout through DataBindingUtil. The views
 * are a title, a close icon, contact, privacy and terms text, subscribe text, a divider and two
 * frame layouts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adjust.LayoutRes;

public abstract class SubscribeBaseBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView close;
    public final TextView contact;
    public final FrameLayout banner;
    public final FrameLayout container;
    public final TextView privacy;
    public final TextView subscribe;
    /**
     * Typed as a plain View, so any view class in that position casts.
     */
    public final View divider;
    public final TextView terms;
    public static final int pagerTabCount = 0;

    public SubscribeBaseBinding(DataBindingComponent bindingComponent, View root, TextView title, ImageView close, TextView contact, FrameLayout banner, FrameLayout container, TextView privacy, TextView subscribe, View divider, TextView terms) {
        // Registers no observable fields.
        super(bindingComponent, root, 0);
        this.title = title;
        this.close = close;
        this.contact = contact;
        this.banner = banner;
        this.container = container;
        this.privacy = privacy;
        this.subscribe = subscribe;
        this.divider = divider;
        this.terms = terms;
    }

    public static SubscribeBaseBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attachToRoot set to false, so the root is not added to any
        // view group.
        return inflate(inflater, null, false);
    }

    public static SubscribeBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class from the layout, and the result is cast to this
        // type on return.
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_other, root, attachToRoot);
    }
}
