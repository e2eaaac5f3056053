/*
 * Creates the application-wide component on first request and injects the LensApplication subclass
 * before Application.onCreate runs. ApplicationComponentManager holds the supplier below, and
 * generatedComponent() forwards to it, so activities, services and onCreate all reach the same
 * component through this object.
 */
package app.adjust;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import com.dortevex.lens.LensApplication;

public abstract class HiltLensApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * This guard makes injection happen at most once, even if onCreate is entered again.
   */
  public boolean injected = false;

  /**
   * The supplier runs only when the manager first needs a component, wrapping this application in
   * ApplicationContextModule as the context source.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return new AppComponent(new ApplicationContextModule(HiltLensApplication.this));
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate(). A LensApplication that calls super.onCreate() first
    // therefore has its fields set when that call returns. The cast throws ClassCastException if
    // the object is not a LensApplication.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication(((LensApplication) this));
    }
    super.onCreate();
  }
}
