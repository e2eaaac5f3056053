package app.activity.contract;

import android.app.Service;

import app.adjust.AppComponent;
import app.adjust.ServiceInjectorImpl;

/**
 * Builds the component that injects a service.
 */
public final class ActivityDelegate
    implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent applicationComponent;

  public ActivityDelegate(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityDelegate service(Service service) {
    return this;
  }

  @Override
  public ServiceInjectorImpl build() {
    return new ServiceInjectorImpl(applicationComponent);
  }
}
