/*
 * Abstract binding exposing its layout's single DashboardButton as a public final field, with no
 * observable fields tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevex.lens.widget.DashboardButton;

public abstract class DashboardButtonBindingBase extends ViewDataBinding {
    public final DashboardButton button;

    public DashboardButtonBindingBase(DataBindingComponent component, View view, DashboardButton button) {
        super(component, view, 0);
        this.button = button;
    }
}
