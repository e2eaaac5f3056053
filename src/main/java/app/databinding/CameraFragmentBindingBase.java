package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortevex.lens.widget.ResultEthnicityView;
import com.dortevex.lens.widget.ResultView;
import com.dortevex.lens.widget.ResultViewSeparated;
import com.dortevex.lens.widget.camera.CameraOverlayView;
import com.dortevex.lens.widget.service_selector_view.ServiceTypeSelector;

/**
 * toolbar is a nested binding rather than a view, and the subclass checks its dirty state.
 */
public abstract class CameraFragmentBindingBase extends ViewDataBinding {
    public final FrameLayout cameraContainer;
    public final CameraOverlayView cameraOverlay;
    public final ImageView capturedImage;
    public final Group group;
    public final ImageButton flash;
    public final ImageButton gallery;
    public final ResultEthnicityView resultEthnicity;
    public final ResultView result;
    public final ResultViewSeparated resultSeparated;
    public final TextView selectedService;
    public final View selectedServiceIndicator;
    public final LanguageSelectorBindingBase toolbar;
    public final ServiceTypeSelector typeSelector;
    public final PreviewView viewFinder;

    /**
     * Arguments map by position: the first ImageButton becomes flash and the second gallery, and
     * view2 becomes selectedServiceIndicator. Same-type swaps still compile.
     */
    public CameraFragmentBindingBase(DataBindingComponent component, View view, Group group, FrameLayout frameLayout, CameraOverlayView cameraOverlayView, ImageView imageView, ImageButton imageButton, ImageButton imageButton2, ResultEthnicityView resultEthnicityView, ResultView resultView, ResultViewSeparated resultViewSeparated, TextView textView, View view2, LanguageSelectorBindingBase languageSelectorBindingBase, ServiceTypeSelector serviceTypeSelector, PreviewView previewView) {
        // The 1 tells ViewDataBinding to track one observable local field, unlike the 0 used by
        // the other bindings here.
        super(component, view, 1);
        this.group = group;
        this.cameraContainer = frameLayout;
        this.cameraOverlay = cameraOverlayView;
        this.capturedImage = imageView;
        this.flash = imageButton;
        this.gallery = imageButton2;
        this.resultEthnicity = resultEthnicityView;
        this.result = resultView;
        this.resultSeparated = resultViewSeparated;
        this.selectedService = textView;
        this.selectedServiceIndicator = view2;
        this.toolbar = languageSelectorBindingBase;
        this.typeSelector = serviceTypeSelector;
        this.viewFinder = previewView;
    }

    public static final int NO_ID = 0;
}
