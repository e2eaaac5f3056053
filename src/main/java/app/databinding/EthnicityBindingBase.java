package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class EthnicityBindingBase extends ViewDataBinding {
    public final ShapeableImageView flagImage;
    public final ProgressBar progress;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order differs from field order, and both TextViews share a type, so swapping title
     * and subtitle still compiles.
     */
    public EthnicityBindingBase(DataBindingComponent component, View view, TextView textView, ShapeableImageView shapeableImageView, TextView textView2, ProgressBar progressBar) {
        super(component, view, 0);
        this.title = textView;
        this.flagImage = shapeableImageView;
        this.subtitle = textView2;
        this.progress = progressBar;
    }
}
