/*
 * Pairs a view model class with the lambda that builds it from CreationExtras, for
 * InitializerFactory's lookup.
 */
package app.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val modelClass: Class<T>,
    val initializer: (CreationExtras) -> T,
)
