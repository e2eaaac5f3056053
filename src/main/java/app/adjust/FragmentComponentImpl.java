/*
 * Fills fragment fields from the application component and gets the ViewModel factory source from
 * its parent activity component. Fragments therefore share the activity's ViewModel key set
 * instead of keeping their own.
 */
package app.adjust;

import app.onboarding.OnboardingFragment1;
import app.onboarding.OnboardingFragment4;
import app.landing.observe.LandingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import languages.LanguagesFragment;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final AppComponent applicationComponent;
    /**
     * The parent activity component. Only getHiltInternalFactoryFactory reads it.
     */
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent applicationComponent, ActivityComponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public void injectOnboardingFragment4(OnboardingFragment4 fragment) {
        // Both onboarding fragments get sharedPref from the same appPreferencesProvider that
        // OnboardingActivity uses.
        fragment.sharedPref = applicationComponent.appPreferencesProvider.get();
    }

    @Override
    public void injectOnboardingFragment1(OnboardingFragment1 fragment) {
        fragment.sharedPref = applicationComponent.appPreferencesProvider.get();
    }

    /**
     * Left empty: LandingFragment and LanguagesFragment receive no injected fields.
     */
    @Override
    public void injectLandingFragment(LandingFragment landingFragment) {
    }

    @Override
    public void injectLanguagesFragment(LanguagesFragment languagesFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity component, which builds a new factory source on every call
        // with the same ten ViewModel names.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
