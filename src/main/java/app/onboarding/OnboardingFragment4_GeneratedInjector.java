package app.onboarding;

/**
 * Injects the fields of one fragment.
 */
public interface OnboardingFragment4_GeneratedInjector {
  void injectOnboardingFragment4(OnboardingFragment4 fragment);
}
