/*
 * Declares one call taking the image ids to download and to delete together.
 */
package downloader

/**
 * Implemented by WorkManagerImageDownloader.
 */
interface ImageDownloader {
    fun updateImages(imageIdsToDownload: List<String>, imageIdsToDelete: List<String>)
}
