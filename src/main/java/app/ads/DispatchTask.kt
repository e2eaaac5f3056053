package app.ads

import app.landing.LandingRepository
import app.landing.LandingLocalDataSource

/**
 * The landing's billing use case: the repository (primary) and its in-memory cache (secondary).
 */
class DispatchTask {
    @JvmField
    val kind: Int
    @JvmField
    var primary: LandingRepository
    @JvmField
    var secondary: LandingLocalDataSource

    constructor(repository: LandingRepository, localDataSource: LandingLocalDataSource) {
        kind = 11
        primary = repository
        secondary = localDataSource
    }
}
