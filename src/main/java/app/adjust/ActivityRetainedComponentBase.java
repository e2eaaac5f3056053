package app.adjust;

import app.component.GeneratedComponent;

/**
 * A non-abstract subclass must implement every method these interfaces declare.
 */
public abstract class ActivityRetainedComponentBase implements dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,
    GeneratedComponent {}
