/*
 * On error, drops the stored download disposable for the id, then has the manager fetch that id's
 * status again.
 */
package app.glue

import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager

class RemoveFailedDownloadAction(private val manager: DefaultDownloadManager, private val downloadId: String) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        manager.downloadDisposables.remove(downloadId)
        DefaultDownloadManager.fetchStatus(manager, downloadId)
    }
}
