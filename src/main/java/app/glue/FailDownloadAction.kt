/*
 * On a download error, reports it to the manager for that id and logs it to the tagging plan.
 */
package app.glue

import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager

class FailDownloadAction(private val manager: DefaultDownloadManager, private val downloadId: String) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        manager.reportError(throwable, downloadId)
        manager.downloadDatabaseTaggingPlan.logError(throwable, downloadId)
    }
}
