/*
 * Holds an injected VideoDownloader, and has no behavior of its own.
 */
package com.obnomex.feature.offline.domain.mobile.download

import download.DownloadManager2 as VideoDownloader
import javax.inject.Inject

class DeletePlayerLocalVideoUseCase @Inject constructor(
    val videoDownloader: VideoDownloader
)
