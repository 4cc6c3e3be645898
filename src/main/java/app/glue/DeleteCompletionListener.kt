package app.glue

import io.reactivex.CompletableEmitter
import fr.m6.m6replay.feature.offline.download.DeleteLocalVideosUseCase
import fr.m6.m6replay.feature.offline.download.DownloadManager

/**
 * pendingIds is shared and mutated here; completion fires once the last pending id reports
 * CanceledStatus, the status of a removed download.
 */
class DeleteCompletionListener(private val pendingIds: MutableSet<String>, private val deleteUseCase: DeleteLocalVideosUseCase, private val completable: CompletableEmitter) : DownloadManager.Listener {

    override fun onDownloaderStarted() {
        // No-op
    }

    override fun onStatusChanged(entityId: String, status: DownloadManager.Status) {
        if (status == DownloadManager.Status.CanceledStatus) {
            // Removing an id not in the set is harmless, but if the set is already empty any
            // CanceledStatus event completes.
            pendingIds.remove(entityId)
            if (pendingIds.isEmpty()) {
                // Unregisters before completing so later Deleted events cannot complete again.
                deleteUseCase.downloadManager.removeListener(this)
                completable.onComplete()
            }
        }
    }

}
