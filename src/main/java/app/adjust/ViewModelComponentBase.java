package app.adjust;

import app.component.GeneratedComponent;
import app.viewmodel.ViewModelFactory;

/**
 * A non-abstract subclass must implement the methods of both interfaces.
 */
public abstract class ViewModelComponentBase implements ViewModelFactory.ViewModelEntryPoint,
    GeneratedComponent {}
