/*
 * Abstract binding for the contact-us layout. It exposes eight widgets as public final fields and
 * offers static inflate helpers. Both helpers end in DataBindingUtil.inflate with the
 * activity_contact_us layout, which returns the binding the data-binding framework builds for that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adjust.LayoutRes;

public abstract class ContactUsBindingBase extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageButton close;
    public final EditText description;
    public final FrameLayout loading;
    public final TextView loadingText;
    public final EditText mail;
    public final EditText name;
    public final TextView send;
    public final TextView title;

    public ContactUsBindingBase(DataBindingComponent component, View view, ImageButton close, EditText description, FrameLayout loading, TextView loadingText, EditText mail, EditText name, TextView send, TextView title) {
        // Passes 0 local fields, so no observable objects are tracked.
        super(component, view, 0);
        this.close = close;
        this.description = description;
        this.loading = loading;
        this.loadingText = loadingText;
        this.mail = mail;
        this.name = name;
        this.send = send;
        this.title = title;
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied.
     */
    public static ContactUsBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root may be null. attachToRoot only has an effect when a root is given.
     */
    public static ContactUsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_contact_us, root, attachToRoot);
    }
}
