/*
 * Declares the fragment-level Hilt component type by combining the injector interfaces of four
 * fragments with the fragment ViewModel entry point and component markers. FragmentComponentImpl
 * implements it.
 */
package app.adjust;

import app.landing.LandingFragment_GeneratedInjector;
import app.languages.LanguagesFragment_GeneratedInjector;
import app.onboarding.OnboardingFragment1_GeneratedInjector;
import app.onboarding.OnboardingFragment4_GeneratedInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements LandingFragment_GeneratedInjector,
    LanguagesFragment_GeneratedInjector,
    OnboardingFragment4_GeneratedInjector,
    OnboardingFragment1_GeneratedInjector,
    DefaultViewModelFactories.FragmentEntryPoint,
    FragmentComponent,
    GeneratedComponent {}
