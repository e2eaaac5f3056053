package app.base;

import delegate.ActivityDelegate;
import app.ui.handlers.ContextAvailableListener;
import viewmodel.ViewModelFactories;
import di.GeneratedComponentOwner;
import compat.CompatActivity;

import android.os.Bundle;

import androidx.lifecycle.L_2;

public abstract class BaseInjectActivity extends CompatActivity
        implements GeneratedComponentOwner {

    public ActivityDelegate activityDelegate;
    /**
     * Volatile so a thread reading outside the lock sees a fully constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseInjectActivity() {
        super();
        addContextAvailableListener(new ContextAvailableListener(this,1));
    }

    // Lazily creates the component manager using double-checked locking.
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so racing threads create only one manager.
                if (componentManager == null) {
                    componentManager =new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().g();
    }

    @Override
    public  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a component-owning application the delegate stays null, which onDestroy checks
        // for.
        if (getApplication() instanceof GeneratedComponentOwner) {
            activityDelegate = getComponentManager().b();
            if(activityDelegate.needsExtras()) {

                activityDelegate.extras = getCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Extras are dropped on destroy so the delegate holds no reference to them.
        if(activityDelegate!=null)
        activityDelegate.extras = null;
    }

    @Override
    public final L_2.b_2 getViewModelFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getViewModelFactory());
    }
}
