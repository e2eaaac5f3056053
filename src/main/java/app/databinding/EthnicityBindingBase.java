/*
 * Abstract binding that keeps a flag image, a title, a subtitle and a progress bar in public final
 * fields. It passes 0 local fields to ViewDataBinding, so it observes nothing and only gives
 * callers direct references to these views.
 */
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

    public EthnicityBindingBase(DataBindingComponent component, View view, TextView title, ShapeableImageView flagImage, TextView subtitle, ProgressBar progress) {
        super(component, view, 0);
        this.title = title;
        this.flagImage = flagImage;
        this.subtitle = subtitle;
        this.progress = progress;
    }
}
