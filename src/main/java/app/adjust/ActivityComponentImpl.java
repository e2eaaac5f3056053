/*
 * Serves as the activity-level injector: each inject method copies values from the application
 * component's providers into fields of one activity, and two more methods hand out a fragment
 * component builder and the ViewModel factory source. The object keeps the application and
 * retained components it was built with and passes both to the builders it creates, adding itself
 * for fragments. Nothing is cached here, so every call to either builder method makes a new
 * object.
 */
package app.adjust;

import app.factory.ViewModelComponentBuilder;
import app.fragment.FragmentComponentBuilder;
import app.lens.util.DeviceIdProvider;
import app.repository.AppSpecsUseCase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Map;

import com.dortevex.lens.ui.camera.CameraActivity;
import com.dortevex.lens.ui.contact_us.ContactUsActivity;
import com.dortevex.lens.ui.dashboard.MainActivity;
import com.dortevex.lens.ui.onboarding.OnboardingActivity;
import com.dortevex.lens.ui.other.OtherActivity;
import com.dortevex.lens.ui.pet_translator.ObnoLixActivity;
import com.dortevex.lens.ui.splash.SplashActivity;
import com.dortevex.lens.ui.validation.ValidationActivity;

public final class ActivityComponentImpl extends ActivityComponentBase {
  /**
   * Source of the shared providers read by the inject methods: appSpecsUseCaseProvider,
   * deviceIdProviderProvider and appPreferencesProvider.
   */
  public final AppComponent applicationComponent;

  /**
   * Passed on unchanged to the fragment and ViewModel builders; no inject method reads it.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Same object as this, handed to FragmentComponentBuilder as the activity-level parent.
   */
  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(AppComponent applicationComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    AppSpecsUseCase repository = applicationComponent.appSpecsUseCaseProvider.get();
    // getClass() throws NullPointerException for a null activity, so a null argument fails here.
    mainActivity.getClass();
  }

  @Override
  public void injectValidationActivity(ValidationActivity validationActivity) {
    AppComponent component = applicationComponent;
    // The observe job reads the deviceIdProviderProvider value as deviceIdProvider; sharedPref gets the
    // appPreferencesProvider value.
    validationActivity.deviceIdProvider = component.deviceIdProviderProvider.get();
    validationActivity.sharedPref = component.appPreferencesProvider.get();
  }

  @Override
  public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
    // OnboardingActivity receives only sharedPref, from the same appPreferencesProvider the
    // onboarding fragments use.
    onboardingActivity.sharedPref = applicationComponent.appPreferencesProvider.get();
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    // SplashActivity gets only deviceIdProvider; no shared preferences are injected into it.
    splashActivity.deviceIdProvider = applicationComponent.deviceIdProviderProvider.get();
  }

  @Override
  public void injectCameraActivity(CameraActivity cameraActivity) {
    DeviceIdProvider helper = applicationComponent.deviceIdProviderProvider.get();
    // As in injectMainActivity, a null activity fails at getClass() with NullPointerException.
    cameraActivity.getClass();
  }

  /**
   * The empty body satisfies the injector interface from ActivityComponentBase and leaves every
   * field of the activity untouched.
   */
  @Override
  public void injectOtherActivity(OtherActivity otherActivity) {
  }

  @Override
  public void injectObnoLixActivity(ObnoLixActivity obnoLixActivity) {
  }

  @Override
  public void injectContactUsActivity(ContactUsActivity contactUsActivity) {
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // A new builder is returned on each call. It carries all three components, so fragment
    // components can reach application, retained and activity scope.
    return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, self);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The initial capacity of 10 matches the ten put calls below. Adding a ViewModel means adding
    // one put and raising this number.
    MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(10);
    // One shared Boolean.TRUE is used as the value for every key, so only the set of keys carries
    // meaning.
    Boolean value = Boolean.TRUE;
    // View model class names, each mapped to true
    builder.put("app.camera.coroutines.CameraViewModel", value);
    builder.put("com.dortevex.lens.ui.contact_us.data.ContactUsViewModel", value);
    builder.put("app.dashboard.DashboardViewModel", value);
    builder.put("app.landing.viewmodel.LandingViewModel", value);
    builder.put("ui.languages.LanguagesViewModel", value);
    builder.put("app.onboarding.OnBoardingViewModel", value);
    builder.put("com.dortevex.lens.ui.other.data.OtherViewModel", value);
    builder.put("com.dortevex.lens.ui.pet_translator.data.ObnoLixViewModel", value);
    builder.put("app.splash.data.SplashViewModel", value);
    builder.put("validation.ValidationViewModel", value);
    // LazyClassKeyMap lets the factory look up a ViewModel Class by its class name. A ViewModel
    // whose name is not among the strings above is not found here.
    Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(builder.build());
    ActivityRetainedComponentImpl retainedComponent = activityRetainedComponent;
    AppComponent appComponent = applicationComponent;
    // Built fresh on every call. ViewModel components get the application and retained components
    // but not this activity component.
    ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder(appComponent, retainedComponent);
    // The factory source pairs the key set with the builder. Each call yields a separate instance,
    // because nothing here caches the result.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
  }

  public static final class ProviderIndex {
    public static final int ID = 0;
  }
}
