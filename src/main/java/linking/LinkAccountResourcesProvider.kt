package linking

/**
 * Implemented by LinkAccountResourcesProviderImpl. Its callers call no member of it.
 */
interface LinkAccountResourcesProvider
