/*
 * CreationExtras that starts with every entry of initialExtras copied into its own map.
 */
package app.viewmodel.factory

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

}
