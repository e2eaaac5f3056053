/*
 * Base of the pet image binding: it holds one ImageView and inflates fragment_pet_translator
 * through DataBindingUtil. PetImageBinding extends it, and its two-argument constructor passes the
 * root view itself as imageView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adjust.LayoutRes;

public abstract class PetImageBindingBase extends ViewDataBinding {
    public final ImageView imageView;

    public PetImageBindingBase(DataBindingComponent component, View view, ImageView imageView) {
        // The 0 tells ViewDataBinding there are no observable local fields.
        super(component, view, 0);
        this.imageView = imageView;
    }

    public static final int NO_ID = 0;

    public static PetImageBindingBase inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view stays detached.
        return inflate(inflater, null, false);
    }

    public static PetImageBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.fragment_pet_translator, root, attachToRoot);
    }
}
