package fr.m6.m6replay.feature.offline.download

import io.reactivex.Completable
import javax.inject.Inject

/**
 * Receives whichever DownloadManager binding the scope provides, through constructor injection.
 */
class DeleteLocalVideosUseCase @Inject constructor(val downloadManager: DownloadManager) {

    /**
     * Asks the manager to delete every download it knows, on subscription.
     */
    fun get(): Completable = Completable.fromAction {
        downloadManager.getStatuses().keys.toList().forEach(downloadManager::delete)
    }
}
