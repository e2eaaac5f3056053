/*
 * Creates a retained component from the application component alone. savedStateHandleHolder()
 * returns this builder so the call can chain into build(), and each build() wraps the stored
 * application component in a new ActivityRetainedComponentImpl.
 */
package app.adjust;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the retained component that one activity keeps across configuration changes.
 */
public final class ActivityRetainedComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final AppComponent applicationComponent;

  public ActivityRetainedComponentBuilder(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ActivityRetainedComponentImpl build() {
    return new ActivityRetainedComponentImpl(applicationComponent);
  }
}
