package app.base;

import com.dortevex.lens.ui.onboarding.OnboardingActivity;

/**
 * Declares injection of dependencies into an OnboardingActivity instance.
 */
public interface OnboardingInjector {

    void inject(OnboardingActivity activity);
}
