package app.landing

/**
 * The in-app package fetch: the landing repository, and the cache the fetched packages are kept in.
 */
class InAppPackageUseCase(
    val repository: LandingRepository,
    val localDataSource: LandingLocalDataSource,
)
