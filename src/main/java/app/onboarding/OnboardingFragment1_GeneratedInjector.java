package app.onboarding;

/**
 * Injects the fields of one fragment.
 */
public interface OnboardingFragment1_GeneratedInjector {
  void injectOnboardingFragment1(OnboardingFragment1 fragment);
}
