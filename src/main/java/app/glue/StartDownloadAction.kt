/*
 * On subscription to a download, stores its disposable under the id, where
 * RemoveFailedDownloadAction later removes it, and marks the download WaitingForNetwork.
 */
package app.glue

import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager
import fr.m6.m6replay.feature.offline.download.DownloadManager

class StartDownloadAction(private val manager: DefaultDownloadManager, private val downloadId: String) : Function1<io.reactivex.disposables.Disposable, Unit> {
    override fun invoke(disposable: io.reactivex.disposables.Disposable) {
        manager.downloadDisposables[downloadId] = disposable
        manager.updateStatus(downloadId, DownloadManager.Status.WaitingForNetwork)
    }
}
