package urls

/**
 * Implemented by OfflineUrlProviderImpl. Gives the users API base URL that the download status
 * requests are built on.
 */
interface OfflineUrlProvider {
    fun getUrl(): String
}
