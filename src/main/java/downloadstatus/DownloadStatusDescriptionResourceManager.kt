package downloadstatus

import ui.DownloadStatusFormatter

/**
 * Words a download status description; implemented by AndroidDownloadStatusDescriptionResourceManager.
 */
interface DownloadStatusDescriptionResourceManager : DownloadStatusFormatter {
    fun appendUnmetNetworkRequirement(description: String?, unmetNetworkRequirement: Boolean): String?
}
