package fr.m6.m6replay.feature.offline.download

import download.DownloadManager2 as VideoDownloader
import javax.inject.Inject

/**
 * Depends on VideoDownloader, the same type DefaultDownloadManager also receives.
 */
class DeletePlayerLocalVideoUseCase @Inject constructor(val videoDownloader: VideoDownloader)
