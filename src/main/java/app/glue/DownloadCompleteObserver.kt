/*
 * Completes an Rx Completable the first time the video downloader stops, removing itself from the
 * downloader before completing; start events and per-download state changes are ignored.
 */
package app.glue

import io.reactivex.CompletableEmitter
import download.DownloadListener
import download.DownloadState
import fr.m6.m6replay.feature.offline.download.DefaultDownloadManager

class DownloadCompleteObserver(private val downloadManager: DefaultDownloadManager, private val completable: CompletableEmitter) : DownloadListener {

    override fun onStarted() {
        // No-op
    }

    override fun onStopped() {
        downloadManager.videoDownloader.removeListener(this)
        completable.onComplete()
    }

    override fun onStateChanged(id: String, status: DownloadState) {
        // No-op
    }

}
