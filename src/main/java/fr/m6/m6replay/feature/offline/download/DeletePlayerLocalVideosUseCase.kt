/*
 * Holds a video download manager under a local alias and declares no methods.
 */
package fr.m6.m6replay.feature.offline.download

import download.DownloadManager2 as VideoDownloader

class DeletePlayerLocalVideosUseCase(
    private val videoDownloader: VideoDownloader,
)
