/*
 * Abstract binding that exposes a single TextView as the public final field label, with no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
    public final TextView label;

    public TitleBindingBase(DataBindingComponent component, View view, TextView label) {
        super(component, view, 0);
        this.label = label;
    }
}
