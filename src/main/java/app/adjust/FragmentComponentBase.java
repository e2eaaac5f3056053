package app.adjust;

import app.landing.LandingFragment_GeneratedInjector;
import app.languages.FragmentLanguages_GeneratedInjector;
import app.onboarding2.OnboardingFragment2_GeneratedInjector;
import app.onboarding2.OnboardingFragment3_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentComponentImpl must implement every method of these interfaces, so adding one here
 * requires a matching method there.
 */
public abstract class FragmentComponentBase implements LandingFragment_GeneratedInjector,
    FragmentLanguages_GeneratedInjector,
    OnboardingFragment3_GeneratedInjector,
    OnboardingFragment2_GeneratedInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    FragmentComponent,
    GeneratedComponent {}
