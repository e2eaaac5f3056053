package app.adjust;

import app.activity.ActivityComponentBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Holds one ActivityRetainedLifecycle provider, created once for each instance of this component.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponentImpl self = this;

  public ActivityRetainedComponentImpl(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // retainedLifecycleProvider is final and declared further down, so it has to be assigned here, exactly
    // once. The bare factory would make a new RetainedLifecycleImpl on every get().
    this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedObjectFactory<ActivityRetainedLifecycle>());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    ActivityRetainedComponentImpl component = this.self;
    AppComponent appComponent = applicationComponent;
    return new ActivityComponentBuilder(appComponent, component);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // DoubleCheck hands back the same object on every call, as Hilt's dispatchOnCleared needs.
    return retainedLifecycleProvider.get();
  }

  public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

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
