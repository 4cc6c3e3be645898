package fr.m6.m6replay.feature.offline.download

import javax.inject.Inject

/**
 * Receives whichever DownloadManager binding the scope provides, through constructor injection.
 */
class DeleteLocalVideosUseCase @Inject constructor(private val downloadManager: DownloadManager)
