package binding

/**
 * Implemented by DownloadActionResourceManagerImpl. Its callers call no member of it.
 */
interface DownloadActionResourceManager
