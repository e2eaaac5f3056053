package app.landing;

import app.landing.observe.LandingFragment;

/**
 * Injects the fields of one fragment.
 */
public interface LandingFragment_GeneratedInjector {
  void injectLandingFragment(LandingFragment fragment);
}
