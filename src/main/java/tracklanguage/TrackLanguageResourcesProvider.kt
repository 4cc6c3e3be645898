package tracklanguage

/**
 * Implemented by TrackLanguageResourcesProviderImpl. Its callers call no member of it.
 */
interface TrackLanguageResourcesProvider
