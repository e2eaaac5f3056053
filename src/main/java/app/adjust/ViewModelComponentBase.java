/*
 * Joins the ViewModel component marker with the entry point HiltViewModelFactory uses to fetch
 * per-ViewModel factories.
 */
package app.adjust;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    ViewModelComponent,
    GeneratedComponent {}
