/*
 * Abstract binding exposing its layout's single LensImageButton as a public final field. It tracks
 * no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevex.lens.widget.LensImageButton;

public abstract class LensButtonBindingBase extends ViewDataBinding {
    public final LensImageButton button;

    public LensButtonBindingBase(DataBindingComponent component, View view, LensImageButton button) {
        super(component, view, 0);
        this.button = button;
    }
}
