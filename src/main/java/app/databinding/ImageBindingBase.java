package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {
    public final ImageView imageView;

    public ImageBindingBase(androidx.databinding.b_2 component, View view, ImageView imageView) {
        // The 0 tells ViewDataBinding there are no observable local fields.
        super(component, view, 0);
        this.imageView = imageView;
    }

    public static final int NO_ID = 0;
}
