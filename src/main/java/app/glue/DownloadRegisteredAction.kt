/*
 * On subscription to a deletion, stores its disposable under the download id and marks the
 * download Canceled, one of the two statuses DownloadStartedAction accepts, then tags the event.
 */
package app.glue

import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import fr.m6.m6replay.feature.offline.download.DownloadManager

class DownloadRegisteredAction(private val manager: DefaultDownloadManager, private val downloadId: String) : Function1<io.reactivex.disposables.Disposable, Unit> {
    override fun invoke(disposable: io.reactivex.disposables.Disposable) {
        manager.deletionDisposables[downloadId] = disposable
        manager.updateStatus(downloadId, DownloadManager.Status.Canceled)
        manager.downloadDatabaseTaggingPlan.trackDismiss(downloadId)
    }
}
