/*
 * Abstract data-binding base for the camera layout. It keeps the views a subclass pulls from the
 * inflated tree in public final fields, so callers reach each widget without a lookup. The toolbar
 * field holds the binding of an included layout instead of a view. The constructor hands the
 * component and root view to ViewDataBinding and copies every argument into its field.
 */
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

public abstract class CameraBindingBase extends ViewDataBinding {
    public final FrameLayout cameraContainer;
    public final CameraOverlayView cameraOverlay;
    public final ImageView capturedImage;
    public final Group bottomViews;
    public final ImageButton flash;
    public final ImageButton gallery;
    public final ResultEthnicityView resultEthnicity;
    public final ResultView result;
    public final ResultViewSeparated resultSeparated;
    public final TextView selectedService;
    public final View selectedServiceIndicator;
    /**
     * This is a nested binding, not a view. CameraBinding registers it as a contained binding and
     * forwards invalidation, execution and pending checks to it.
     */
    public final LanguageSelectorBindingBase toolbar;
    public final ServiceTypeSelector typeSelector;
    public final PreviewView viewFinder;

    /**
     * Subclasses must pass arguments in this parameter order, with bottomViews first, which is not
     * the order the fields are declared in.
     */
    public CameraBindingBase(DataBindingComponent component, View view, Group bottomViews, FrameLayout cameraContainer, CameraOverlayView cameraOverlay, ImageView capturedImage, ImageButton flash, ImageButton gallery, ResultEthnicityView resultEthnicity, ResultView result, ResultViewSeparated resultSeparated, TextView selectedService, View selectedServiceIndicator, LanguageSelectorBindingBase toolbar, ServiceTypeSelector typeSelector, PreviewView viewFinder) {
        // The 1 is ViewDataBinding's local field count. The other binding bases in this package
        // pass 0.
        super(component, view, 1);
        this.bottomViews = bottomViews;
        this.cameraContainer = cameraContainer;
        this.cameraOverlay = cameraOverlay;
        this.capturedImage = capturedImage;
        this.flash = flash;
        this.gallery = gallery;
        this.resultEthnicity = resultEthnicity;
        this.result = result;
        this.resultSeparated = resultSeparated;
        this.selectedService = selectedService;
        this.selectedServiceIndicator = selectedServiceIndicator;
        this.toolbar = toolbar;
        this.typeSelector = typeSelector;
        this.viewFinder = viewFinder;
    }

    public static final int NO_ID = 0;
}
