package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single image view, final and set once.
 */
public abstract class ImageBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public static final int pagerTabCount = 0;

    public ImageBaseBinding(DataBindingComponent bindingComponent, View root, ImageView image) {
        // Zero observed fields, so no listeners.
        super(bindingComponent, root, 0);
        this.image = image;
    }
}
