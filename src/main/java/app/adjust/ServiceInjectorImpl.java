/*
 * Injects the push message service from the application component: two wrapper objects over the
 * app repository and the shared preferences.
 */
package app.adjust;

import app.api.PushTokenApi;
import app.base.MessageServiceInjector;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.pet.PushTokenRepository;

import com.dortevex.lens.base.DortevexMessageService;

/**
 * Also implements ServiceComponent and GeneratedComponent, so Hilt's service component manager can
 * hand this object out as the service component.
 */
public final class ServiceInjectorImpl implements MessageServiceInjector, ServiceComponent,
    GeneratedComponent {
  public final AppComponent applicationComponent;

  public ServiceInjectorImpl(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public void injectService(DortevexMessageService service) {
    // Each wrapper makes its own appRepositoryProvider.get() call, and both wrappers are new
    // objects on every injection.
    service.tokenApi = new PushTokenApi(applicationComponent.appRepositoryProvider.get());
    service.tokenRepository = new PushTokenRepository(applicationComponent.appRepositoryProvider.get());
    // sharedPref comes from the same appPreferencesProvider the activities and fragments use.
    service.sharedPref = applicationComponent.appPreferencesProvider.get();
  }
}
