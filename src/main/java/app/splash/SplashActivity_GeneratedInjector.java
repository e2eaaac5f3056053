package app.splash;

import com.dortevex.lens.ui.splash.SplashActivity;

/**
 * Injects the fields of one activity.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
