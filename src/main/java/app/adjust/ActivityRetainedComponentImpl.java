package app.adjust;

import app.activity.ActivityComponentBuilder;
import app.lifecycle.ActivityRetainedLifecycle;
import app.provider.CachingProvider;
import app.provider.Provider;
import app.viewmodel.RetainedLifecycleImpl;

/**
 * Holds one ActivityRetainedLifecycle provider, created once for each instance of this component.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponentImpl self = this;

  public ActivityRetainedComponentImpl(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // viewModelProvider is final and declared further down, so it has to be assigned here, exactly
    // once. The bare factory would make a new RetainedLifecycleImpl on every get().
    this.viewModelProvider = CachingProvider.wrap(new RetainedObjectFactory<>());
  }

  @Override
  public ActivityComponentBuilder a() {
    ActivityRetainedComponentImpl component = this.self;
    AppComponent appComponent = applicationComponent;
    return new ActivityComponentBuilder(appComponent, component);
  }

  @Override
  public ActivityRetainedLifecycle b() {
    // Returns whatever the wrapped provider hands back. Repeated calls share one object only if
    // CachingProvider reuses it.
    return viewModelProvider.get();
  }

  public final Provider<ActivityRetainedLifecycle> viewModelProvider;

  public static final class RetainedObjectFactory<T> implements Provider<T> {

    /**
     * The cast is unchecked. If T is a type RetainedLifecycleImpl does not fit, the
     * ClassCastException appears at the caller, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
