package downloader

/**
 * Implemented by WorkManagerImageDownloader. Its callers call no member of it.
 */
interface ImageDownloader
