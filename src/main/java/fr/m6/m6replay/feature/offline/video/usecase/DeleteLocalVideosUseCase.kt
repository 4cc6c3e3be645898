package fr.m6.m6replay.feature.offline.video.usecase

import fr.m6.m6replay.feature.offline.download.DownloadManager
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/**
 * Its DownloadManager comes from DeleteLocalVideosUseCase__Factory, which reads it from the
 * calling scope.
 */
class DeleteLocalVideosUseCase @Inject constructor(private val downloadManager: DownloadManager) {

    /**
     * Deletes the videos one at a time in list order; an error stops the loop and later ids stay.
     */
    fun buildObservable(videoIds: List<String>): Completable =
        Completable.fromAction { videoIds.forEach(downloadManager::delete) }
}
