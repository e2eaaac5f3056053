package app.adjust;

import android.app.Application;

import app.component.GeneratedComponentOwner;

import com.dortevex.lens.LensApplication;

public abstract class HiltLensApplication extends Application implements GeneratedComponentOwner {
  public boolean injected = false;

  public final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new Object() {});

  @Override
  public final Object generatedComponent() {
    return componentManager.g();
  }

  /**
   * The cast to LensApplication throws ClassCastException unless the running class is a
   * LensApplication.
   */
  @Override
  public void onCreate() {
    // The flag is set before injecting, so a repeated onCreate cannot inject twice. Injection runs
    // before super.onCreate so the fields are set first.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication(((LensApplication) this));
    }
    super.onCreate();
  }
}
