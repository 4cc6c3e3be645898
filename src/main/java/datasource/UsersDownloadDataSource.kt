package datasource

/**
 * Implemented by UsersDownloadRemoteDataSource. Its callers call no member of it.
 */
interface UsersDownloadDataSource
