package layoutbinder

import fr.m6.m6replay.feature.offline.download.DownloadManager

/**
 * Gives the accessibility description of a download status.
 */
interface DownloadStatusContentDescriptionManager {
    fun getContentDescription(status: DownloadManager.Status): String
}
