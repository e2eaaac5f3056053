/*
 * Implements Hilt's ViewModel component builder over the application and activity-retained
 * components given at construction. The two setter methods return this so calls chain, and build()
 * creates a new ViewModelComponentImpl from those two components.
 */
package app.factory;

import androidx.lifecycle.SavedStateHandle;

import app.adjust.ActivityRetainedComponentImpl;
import app.adjust.AppComponent;
import app.adjust.ViewModelComponentImpl;
import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builds the component that creates one ViewModel.
 */
public final class ViewModelComponentBuilder
    implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponent applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ViewModelComponentBuilder(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  @Override
  public ViewModelComponentImpl build() {
    // Each call yields a separate component, since this builder caches none.
    return new ViewModelComponentImpl(applicationComponent, activityRetainedComponent);
  }
}
