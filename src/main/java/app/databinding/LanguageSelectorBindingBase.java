/*
 * Abstract binding that exposes the toolbar's buttons, flag, language label, language container
 * and root container as public final fields. It passes 0 local fields to ViewDataBinding, so it
 * observes no data. container is the root layout itself, so its constructor argument has to be the
 * root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LanguageSelectorBindingBase extends ViewDataBinding {
    public final ImageButton back;
    /**
     * This holds the root ConstraintLayout, not a child, and the subclass clears its tag through
     * this field.
     */
    public final ConstraintLayout container;
    public final ImageButton dropDown;
    public final ImageView flag;
    public final TextView language;
    public final LinearLayout languageContainer;
    public final ImageButton premium;

    /**
     * Parameters arrive in a different order from the field declarations. Callers must follow this
     * list.
     */
    public LanguageSelectorBindingBase(DataBindingComponent component, View view, ImageButton back, ImageView flag, TextView language, LinearLayout languageContainer, ImageButton dropDown, ImageButton premium, ConstraintLayout container) {
        super(component, view, 0);
        this.back = back;
        this.flag = flag;
        this.language = language;
        this.languageContainer = languageContainer;
        this.dropDown = dropDown;
        this.premium = premium;
        this.container = container;
    }
}
