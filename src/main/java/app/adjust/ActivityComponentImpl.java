package app.adjust;

import app.base.AdjustHelper;
import app.collect.CollectionChecks;
import app.factory.ViewModelComponentBuilder;
import app.fragment.FragmentComponentBuilder;
import app.maps.FixedMap;
import app.maps.RegularFixedMap;
import app.network.NetworkRepository;
import app.provider.ClassKeyMap;
import app.viewmodel.ViewModelFactories;

import com.dortevex.lens.ui.camera.CameraActivity;
import com.dortevex.lens.ui.dashboard.MainActivity;
import com.dortevex.lens.ui.onboarding.OnboardingActivity;
import com.dortevex.lens.ui.splash.SplashActivity;
import com.dortevex.lens.ui.validation.ValidationActivity;

/**
 * Activity-level injector. Every fragment component it builds reuses the same application and
 * retained components held here.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Passed to FragmentComponentBuilder so that a fragment component refers back to this activity
   * component.
   */
  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    NetworkRepository repository = applicationComponent.networkProvider.get();
    // getClass() throws NullPointerException for a null activity, so a null argument fails here
    // even though no field is set.
    mainActivity.getClass();
  }

  @Override
  public void injectValidationActivity(ValidationActivity validationActivity) {
    AppComponent component = applicationComponent;
    // The field named repository gets the adjustProvider value and helper gets the
    // attributionProvider value. The field names do not match the provider names.
    validationActivity.repository = component.adjustProvider.get();
    validationActivity.helper = component.attributionProvider.get();
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    onboardingActivity.viewState = applicationComponent.attributionProvider.get();
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    splashActivity.deviceIdManager = applicationComponent.adjustProvider.get();
  }

  @Override
  public void injectCameraActivity(CameraActivity cameraActivity) {
    AdjustHelper helper = applicationComponent.adjustProvider.get();
    // As in injectMainActivity, this only rejects a null activity; the camera activity gets no
    // fields.
    cameraActivity.getClass();
  }

  @Override
  public FragmentComponentBuilder f() {
    return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, self);
  }

  @Override
  public ViewModelFactories.FactoryConfig getFactoryConfig() {
    // The 10 here must match the builder's expected size and the ten put calls below. Adding a key
    // means raising both numbers.
    CollectionChecks.checkNonnegative(10, "expectedSize");
    FixedMap.Builder builder = new FixedMap.Builder<>(10);
    Boolean value = Boolean.TRUE;
    // View model keys, each mapped to true
    builder.put("q6.i", value);
    builder.put("s6.a", value);
    builder.put("u6.a", value);
    builder.put("w6.a", value);
    builder.put("y6.a", value);
    builder.put("A6.c", value);
    builder.put("D6.c", value);
    builder.put("F6.e", value);
    builder.put("H6.a", value);
    builder.put("K6.a", value);
    // A new builder, map and FactoryConfig are made on every call, so no two callers share one
    // instance.
    RegularFixedMap keys = builder.build();
    ClassKeyMap keyMap = new ClassKeyMap<>(keys);
    ActivityRetainedComponentImpl retainedComponent = activityRetainedComponent;
    AppComponent appComponent = applicationComponent;
    ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(appComponent, 1, retainedComponent);
    return new ViewModelFactories.FactoryConfig(keyMap, componentBuilder);
  }

  public static final class ProviderIndex {
    public static final int ID = 0;
  }
}
