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

public abstract class ListScreenBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final FrameLayout content;
    public final View divider;
    public final FrameLayout footer;
    public final TextView label;
    public final RecyclerView list;
    public final ImageView image;
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;

    /**
     * Arguments map by position: the first FrameLayout to content and the second to footer, the
     * first ImageButton to primaryButton and the second to secondaryButton. Swapping same-type
     * arguments still compiles.
     */
    public ListScreenBindingBase(DataBindingComponent component, View view, ImageView imageView, FrameLayout frameLayout, RecyclerView recyclerView, FrameLayout frameLayout2, ImageButton imageButton, ImageButton imageButton2, TextView textView, View view2) {
        // Zero observable local fields.
        super(component, view, 0);
        this.image = imageView;
        this.content = frameLayout;
        this.list = recyclerView;
        this.footer = frameLayout2;
        this.primaryButton = imageButton;
        this.secondaryButton = imageButton2;
        this.label = textView;
        this.divider = view2;
    }

    public static ListScreenBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_main, root, attachToRoot);
    }
}
