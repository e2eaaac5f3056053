package app.onboarding2;

/**
 * Injects the fields of one fragment.
 */
public interface OnboardingFragment3_GeneratedInjector {
  void injectFirstFragment(OnboardingFragment4 fragment);
}
