/*
 * Forwards each download status change, converted by TextViewUtils.mapStatus, to the users' status
 * updater under the entity type that DownloadStartedAction recorded; ids with no recorded type are
 * ignored.
 */
package app.glue

import textview.TextViewUtils
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import fr.m6.m6replay.feature.offline.download.DownloadManager

class DownloadStatusListener(private val manager: DefaultDownloadManager) : DownloadManager.Listener {

    override fun onDownloaderStarted() {
        // No-op
    }

    override fun onStatusChanged(entityId: String, status: DownloadManager.Status) {
        val entityType = manager.entityTypes[entityId]
        if (entityType != null) {
            manager.usersDownloadStatusUpdater.update(entityType, TextViewUtils.mapStatus(status))
        }
    }
}
