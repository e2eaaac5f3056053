package app.landing.observe

class OnErrorDismissBackAlt(
    private val fragment: LandingFragment
) : () -> Unit {
    /**
     * Sends a back press to the host activity and throws if the fragment is detached.
     */
    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
