/*
 * Injector interface that BaseInjectActivity casts the component to for onboarding.
 */
package app.base;

import com.dortevex.lens.ui.onboarding.OnboardingActivity;

public interface OnboardingActivity_GeneratedInjector {

    void injectOnboardingActivity(OnboardingActivity activity);
}
