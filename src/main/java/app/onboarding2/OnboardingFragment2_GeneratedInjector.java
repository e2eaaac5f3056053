package app.onboarding2;

/**
 * Injects the fields of one fragment.
 */
public interface OnboardingFragment2_GeneratedInjector {
  void injectSecondFragment(OnboardingFragment1 fragment);
}
