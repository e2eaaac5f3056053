/*
 * ViewModelProvider.Factory that builds view models only from CreationExtras. It finds each
 * ViewModelInitializer whose modelClass equals the requested class and invokes its lambda with the
 * extras. The overload without extras always throws, so the provider must pass extras.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // every matching initializer runs; the last result wins
        var viewModel: ViewModel? = null
        for (viewModelInitializer in initializers) {
            // Exact class equality, so a request for a subclass or supertype finds no match.
            if (viewModelInitializer.modelClass == modelClass) {
                viewModel = viewModelInitializer.initializer.invoke(extras)
            }
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T?
            ?: throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
    }

}
