package fr.m6.m6replay.feature.offline.video.usecase

import fr.m6.m6replay.feature.offline.download.DownloadManager
import javax.inject.Inject

/**
 * Its DownloadManager comes from DeleteLocalVideosUseCase__Factory, which reads it from the
 * calling scope.
 */
class DeleteLocalVideosUseCase @Inject constructor(private val downloadManager: DownloadManager)
