package downloadstatus

/**
 * Words a download status description; implemented by AndroidDownloadStatusDescriptionResourceManager.
 */
interface DownloadStatusDescriptionResourceManager {
    fun appendUnmetNetworkRequirement(description: String?, unmetNetworkRequirement: Boolean): String?
}
