/*
 * Implements Hilt's fragment component builder and holds the application, activity-retained and
 * activity components passed in. fragment() returns this so calls chain, and build() makes a new
 * FragmentComponentImpl each time it is called.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.adjust.ActivityComponentImpl;
import app.adjust.ActivityRetainedComponentImpl;
import app.adjust.AppComponent;
import app.adjust.FragmentComponentImpl;

/**
 * Builds the component of one fragment under its activity's component.
 */
public final class FragmentComponentBuilder
    implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final AppComponent applicationComponent;
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  public final ActivityComponentImpl activityComponent;

  public FragmentComponentBuilder(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent,
      ActivityComponentImpl activityComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentComponentImpl build() {
    // The application component goes first and the activity component second. Nothing is cached,
    // so each call yields a separate component.
    return new FragmentComponentImpl(applicationComponent, activityComponent);
  }
}
