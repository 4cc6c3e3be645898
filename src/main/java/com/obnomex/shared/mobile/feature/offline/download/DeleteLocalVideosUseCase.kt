package com.obnomex.shared.mobile.feature.offline.download

import fr.m6.m6replay.feature.offline.download.DownloadManager
import javax.inject.Inject

/**
 * UseCase that deletes local videos
 */
class DeleteLocalVideosUseCase @Inject constructor(
    val downloadManager: DownloadManager
)
