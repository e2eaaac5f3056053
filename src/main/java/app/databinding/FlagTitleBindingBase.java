/*
 * Abstract binding for a row with an icon and a title, both held in public final fields. It tracks
 * no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FlagTitleBindingBase extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    public FlagTitleBindingBase(DataBindingComponent component, View view, ImageView icon, TextView title) {
        super(component, view, 0);
        this.icon = icon;
        this.title = title;
    }
}
