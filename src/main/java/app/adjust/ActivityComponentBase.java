/*
 * Declares the activity-level Hilt component type by combining the injector interfaces of eight
 * activities with Hilt's activity entry points and component markers. ActivityComponentImpl
 * extends it, so one object can be cast to any of these interfaces.
 */
package app.adjust;

import app.callback.ObnoLixActivity_GeneratedInjector;
import app.camera.CameraActivity_GeneratedInjector;
import app.dashboard.MainActivity_GeneratedInjector;
import app.base.OnboardingActivity_GeneratedInjector;
import app.other.OtherActivity_GeneratedInjector;
import app.splash.SplashActivity_GeneratedInjector;
import app.contactus.ContactUsActivity_GeneratedInjector;
import app.validation.ValidationActivity_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements ObnoLixActivity_GeneratedInjector,
    CameraActivity_GeneratedInjector,
    MainActivity_GeneratedInjector,
    OnboardingActivity_GeneratedInjector,
    OtherActivity_GeneratedInjector,
    ContactUsActivity_GeneratedInjector,
    SplashActivity_GeneratedInjector,
    ValidationActivity_GeneratedInjector,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ActivityComponent,
    GeneratedComponent {}
