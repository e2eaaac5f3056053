package app.viewmodel.factory

import androidx.lifecycle.ViewModel

/**
 * Pairs a class with its builder lambda; InitializerFactory matches modelClass exactly, never by
 * subtype.
 */
class ViewModelInitializer<T : ViewModel>(
    val modelClass: Class<T>,
    val initializer: (CreationExtras) -> T,
)
