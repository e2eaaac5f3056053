package app.validation

/**
 * Ad events from the splash's app config, and ValidationEventChanged once the interstitial
 * finished loading (or failed), which validation waits for.
 */
sealed class ValidationEvent {
    object Empty : ValidationEvent()
    data class Interstitial(val value: String?) : ValidationEvent()
    data class Package(val value: String?) : ValidationEvent()
    object ValidationEventChanged : ValidationEvent()
}
