/*
 * Creates the activity-level component from two components fixed at construction. activity()
 * returns the same builder so the call can chain into build(). Each build() call hands both stored
 * components to a new ActivityComponentImpl, so every activity component built here shares the
 * same application and retained parents.
 */
package app.activity;

import android.app.Activity;

import app.adjust.ActivityComponentImpl;
import app.adjust.ActivityRetainedComponentImpl;
import app.adjust.AppComponent;

/**
 * Builds the component of one activity under its retained component.
 */
public final class ActivityComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final AppComponent applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public ActivityComponentBuilder(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    return new ActivityComponentImpl(applicationComponent, activityRetainedComponent);
  }
}
