/*
 * Sets up dependency injection for the app's activities through Dagger Hilt. A lazily built
 * ActivityComponentManager supplies the activity component, and inject() runs once, when the
 * activity first gets a context, passing the activity to whichever generated injector matches its
 * concrete class. If the application is itself a component manager, onCreate takes the saved-state
 * holder from the manager and onDestroy clears it. View models are created by a Hilt factory that
 * wraps the default one.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callback.ObnoLixActivity_GeneratedInjector;
import app.camera.CameraActivity_GeneratedInjector;
import app.dashboard.MainActivity_GeneratedInjector;
import app.other.OtherActivity_GeneratedInjector;
import app.splash.SplashActivity_GeneratedInjector;
import app.contactus.ContactUsActivity_GeneratedInjector;
import app.validation.ValidationActivity_GeneratedInjector;
import com.dortevex.lens.ui.camera.CameraActivity;
import com.dortevex.lens.ui.contact_us.ContactUsActivity;
import com.dortevex.lens.ui.dashboard.MainActivity;
import com.dortevex.lens.ui.onboarding.OnboardingActivity;
import com.dortevex.lens.ui.other.OtherActivity;
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity;
import com.dortevex.lens.ui.splash.SplashActivity;
import com.dortevex.lens.ui.validation.ValidationActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInjectActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    /**
     * Assigned only in onCreate when the application is a GeneratedComponentManager, so it can
     * stay null for the activity's whole life.
     */
    public SavedStateHandleHolder activityDelegate;
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully constructed
     * manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes inject() a one-shot, so a repeated context-available callback does not inject twice.
     */
    public boolean injected = false;

    public BaseInjectActivity() {
        super();
        // Injection waits until the activity has a context instead of running in the constructor.
        addOnContextAvailableListener(context -> inject());
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check covers a thread that created the manager while this one waited
                // for the lock.
                if (componentManager == null) {
                    componentManager =new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Hands this activity to its injector in the activity component, once.
     */
    protected void inject() {
        if (injected) return;
        injected = true;
        Object component = generatedComponent();
        // The first matching branch wins, and an activity matching none is left uninjected without
        // error; a component that lacks the matching injector interface fails the cast with
        // ClassCastException.
        if (this instanceof SplashActivity) {
            ((SplashActivity_GeneratedInjector) component).injectSplashActivity((SplashActivity) this);
        } else if (this instanceof ValidationActivity) {
            ((ValidationActivity_GeneratedInjector) component).injectValidationActivity((ValidationActivity) this);
        } else if (this instanceof OnboardingActivity) {
            ((OnboardingActivity_GeneratedInjector) component).injectOnboardingActivity((OnboardingActivity) this);
        } else if (this instanceof MainActivity) {
            ((MainActivity_GeneratedInjector) component).injectMainActivity((MainActivity) this);
        } else if (this instanceof CameraActivity) {
            ((CameraActivity_GeneratedInjector) component).injectCameraActivity((CameraActivity) this);
        } else if (this instanceof OtherActivity) {
            ((OtherActivity_GeneratedInjector) component).injectOtherActivity((OtherActivity) this);
        } else if (this instanceof ObnoLixActivity) {
            ((ObnoLixActivity_GeneratedInjector) component).injectObnoLixActivity((ObnoLixActivity) this);
        } else if (this instanceof ContactUsActivity) {
            ((ContactUsActivity_GeneratedInjector) component).injectContactUsActivity((ContactUsActivity) this);
        }
    }

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            activityDelegate = getComponentManager().getSavedStateHandleHolder();
            // Creation extras are handed over only when the holder reports itself invalid.
            if(activityDelegate.isInvalid()) {

                activityDelegate.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder because the application was not a component
        // manager.
        if(activityDelegate!=null)
        activityDelegate.clear();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's default factory is passed in for Hilt's factory to wrap.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
