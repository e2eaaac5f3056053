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

    /**
     * Arguments map by position, not field order. The three EditTexts go to description, mail and
     * name, and the three TextViews to loadingText, send and title. Same-type swaps still compile.
     */
    public ContactUsBindingBase(DataBindingComponent component, View view, ImageButton imageButton, EditText editText, FrameLayout frameLayout, TextView textView, EditText editText2, EditText editText3, TextView textView2, TextView textView3) {
        super(component, view, 0);
        this.close = imageButton;
        this.description = editText;
        this.loading = frameLayout;
        this.loadingText = textView;
        this.mail = editText2;
        this.name = editText3;
        this.send = textView2;
        this.title = textView3;
    }

    public static ContactUsBindingBase inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactUsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, LayoutRes.activity_contact_us, root, attachToRoot);
    }
}
