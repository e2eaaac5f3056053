/*
 * Groups the local cache and the backend access used by the landing fetches.
 */
package app.landing

class LandingRepository(
    val localDataSource: LandingLocalDataSource,
    val remoteDataSource: RemoteDataSource,
)
