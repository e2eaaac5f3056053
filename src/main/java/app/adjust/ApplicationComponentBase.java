package app.adjust;

import app.component.GeneratedComponent;
import app.entry.EntryPoints;

/**
 * Implementing ApplicationInjector is what allows HiltLensApplication to cast the generated
 * component to it.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector,
    EntryPoints.ApplicationEntryPoint,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.f_2.a_2,
    GeneratedComponent {}
