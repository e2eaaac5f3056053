package app.landing

/**
 * The receipt post: the landing repository whose service takes the receipt.
 */
class SubscriptionReceiptUseCase(
    val repository: LandingRepository,
)
