/*
 * Formats a download status as text, with a flag for notification use.
 */
package ui

import fr.m6.m6replay.feature.offline.download.DownloadManager

interface DownloadStatusFormatter {
    fun formatStatus(status: DownloadManager.Status, usedForNotification: Boolean): String?
}
