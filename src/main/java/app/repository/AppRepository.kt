/*
 * Gives use cases access to the remote data source and holds no state itself.
 */
package app.repository

class AppRepository(val remoteDataSource: AppRemoteDataSource)
