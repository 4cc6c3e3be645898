package urls

/**
 * Implemented by OfflineUrlProviderImpl. Its callers call no member of it.
 */
interface OfflineUrlProvider
