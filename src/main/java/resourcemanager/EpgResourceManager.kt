package resourcemanager

/**
 * Implemented by AndroidEpgResourceManager, GetTopNavEntriesUseCase. Its callers call no member of it.
 */
interface EpgResourceManager
