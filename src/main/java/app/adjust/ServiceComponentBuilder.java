/*
 * Stores the application component at construction. service() returns this builder for chaining,
 * and each build() creates a new ServiceInjectorImpl from that stored component.
 */
package app.adjust;

import android.app.Service;

/**
 * Builds the component that injects a service.
 */
public final class ServiceComponentBuilder
    implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent applicationComponent;

  public ServiceComponentBuilder(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    return this;
  }

  @Override
  public ServiceInjectorImpl build() {
    return new ServiceInjectorImpl(applicationComponent);
  }
}
