package fr.m6.m6replay.feature.offline.download

import app.glue.DeletePlayerVideoListener
import download.DownloadManager2 as VideoDownloader
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Depends on VideoDownloader, the same type DefaultDownloadManager also receives.
 */
class DeletePlayerLocalVideoUseCase @Inject constructor(val videoDownloader: VideoDownloader) {

    /**
     * Removes the entity from the player's downloads and completes once the downloader reports it
     * idle.
     */
    fun execute(entityId: String): Completable = Completable.create { emitter ->
        videoDownloader.addListener(DeletePlayerVideoListener(entityId, this, emitter))
        videoDownloader.remove(entityId)
    }
}
