package datasource

import okio.BufferedSource

/**
 * Fetches an ad tag's response body; implemented by AdEngineAdRequesterRemoteDataSource and taken by AdEngineAdRequester.
 */
interface AdEngineAdRequesterDataSource {
    fun fetchSource(adTagUrl: String): BufferedSource
}
