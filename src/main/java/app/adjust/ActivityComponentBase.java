package app.adjust;

import app.callback.CallbackActivity_GeneratedInjector;
import app.camera.CameraActivity_GeneratedInjector;
import app.component.GeneratedComponent;
import app.dashboard.MainActivity_GeneratedInjector;
import app.onboarding.OnboardingActivity_GeneratedInjector;
import app.other.OtherActivity_GeneratedInjector;
import app.splash.SplashActivity_GeneratedInjector;
import app.subscription.ActivitySubscriptionCode_GeneratedInjector;
import app.validation.ValidationActivity_GeneratedInjector;
import app.viewmodel.ViewModelFactories;

/**
 * A non-abstract subclass must implement every method of all these interfaces. Adding an injector
 * interface here forces a matching method in ActivityComponentImpl.
 */
public abstract class ActivityComponentBase implements CallbackActivity_GeneratedInjector,
    CameraActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    OnboardingActivity_GeneratedInjector,
    OtherActivity_GeneratedInjector,
    ActivitySubscriptionCode_GeneratedInjector,
    SplashActivity_GeneratedInjector,
    ValidationActivity_GeneratedInjector,
    ViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.e_2.a_2,
    GeneratedComponent {}
