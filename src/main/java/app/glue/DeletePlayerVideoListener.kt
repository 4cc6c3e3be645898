/*
 * Completes an Rx Completable once the video downloader reports the given player id as Idle,
 * removing itself from the downloader first so no later event reaches the emitter; other ids and
 * states are ignored.
 */
package app.glue

import io.reactivex.CompletableEmitter
import download.DownloadListener
import download.DownloadState
import fr.m6.m6replay.feature.offline.download.DeletePlayerLocalVideoUseCase

class DeletePlayerVideoListener(private val playerId: String, private val deleteUseCase: DeletePlayerLocalVideoUseCase, private val completable: CompletableEmitter) : DownloadListener {

    override fun onStarted() {
        // No-op
    }

    override fun onStopped() {
        // No-op
    }

    override fun onStateChanged(id: String, status: DownloadState) {
        if (id == playerId && status is DownloadState.Idle) {
            deleteUseCase.videoDownloader.removeListener(this)
            completable.onComplete()
        }
    }

}
