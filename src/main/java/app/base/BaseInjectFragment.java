/*
 * Injects fragments through a lazily created FragmentComponentManager. inject() runs from onAttach
 * after the super call, asks generatedComponent() for the component, and casts it to the generated
 * injector interface that matches the fragment's concrete class.
 */
package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.landing.LandingFragment_GeneratedInjector;
import app.landing.observe.LandingFragment;
import app.languages.LanguagesFragment_GeneratedInjector;
import app.onboarding.OnboardingFragment1;
import app.onboarding.OnboardingFragment1_GeneratedInjector;
import app.onboarding.OnboardingFragment4_GeneratedInjector;
import app.onboarding.OnboardingFragment4;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import languages.LanguagesFragment;

/**
 * The fragments' counterpart of BaseInjectActivity: a fragment component under its activity's
 * component, injection on attach, and ViewModels from the ViewModel component.
 */
public abstract class BaseInjectFragment extends Fragment
        implements GeneratedComponentManager<Object> {

    /**
     * volatile lets the unlocked null check in getComponentManager see a fully constructed
     * manager. Without it, the double-checked locking could return a partially published object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so the fragment has its host before the component is requested
        // from the activity's component.
        super.onAttach(context);
        inject();
    }

    /**
     * Hands this fragment to its injector in the fragment component, once.
     */
    protected void inject() {
        // The flag makes repeated onAttach calls, such as after a detach and reattach, inject only
        // once.
        if (injected) return;
        injected = true;
        Object component = generatedComponent();
        // The checks run in this order and stop at the first match. A fragment of none of these
        // types gets no injection but is still marked as injected.
        if (this instanceof LandingFragment) {
            ((LandingFragment_GeneratedInjector) component).injectLandingFragment((LandingFragment) this);
        } else if (this instanceof LanguagesFragment) {
            ((LanguagesFragment_GeneratedInjector) component).injectLanguagesFragment((LanguagesFragment) this);
        } else if (this instanceof OnboardingFragment4) {
            ((OnboardingFragment4_GeneratedInjector) component).injectOnboardingFragment4((OnboardingFragment4) this);
        } else if (this instanceof OnboardingFragment1) {
            ((OnboardingFragment1_GeneratedInjector) component).injectOnboardingFragment1((OnboardingFragment1) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory and keeps it as the fallback for
        // ViewModels it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
