/*
 * Runs when content for a download id arrives: it records the id and its entity type, notifies the
 * listeners, tags the event, then asks the video downloader to fetch the asset.
 */
package app.glue

import app.content3.Content2
import com.obnomex.component.layout.model.player.DrmConfig
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import fr.m6.m6replay.feature.offline.download.DownloadManager

class DownloadStartedAction(private val manager: DefaultDownloadManager, private val downloadId: String) : Function1<Content2, Unit> {
    override fun invoke(content: Content2) {
        manager.contentIds.add(downloadId)
        // Maps the id to the content's downloadId, which DownloadStatusListener looks up for
        // status updates.
        manager.entityTypes.put(downloadId, content.downloadId)
        val programId = content.program.id
        val assetId = content.contentId
        for (listener in manager.listeners) {
            if (manager.listeners.contains(listener)) {
                listener.onError(programId, assetId)
            }
        }
        manager.downloadDatabaseTaggingPlan.trackCancel(downloadId)
        val currentStatus = manager.statuses[downloadId]
        // The status must be Canceled or Paused, otherwise this throws IllegalStateException after
        // the bookkeeping above has already run.
        check(currentStatus == DownloadManager.Status.Canceled || currentStatus is DownloadManager.Status.Paused) { "Unexpected status $currentStatus for $downloadId" }
        val asset = content.asset
        // The DRM config is null for assets without DRM; the last argument is true only when the
        // stored status is Paused.
        manager.videoDownloader.download(downloadId,
                asset.reference,
                asset.drm?.let { drm ->
                    DrmConfig(drm.customerCode,
                            drm.platform,
                            drm.serviceCode,
                            drm.contentId,
                            drm.contentType,
                            drm.uid,
                            drm.uidType)
                },
                currentStatus is DownloadManager.Status.Paused)
    }
}
