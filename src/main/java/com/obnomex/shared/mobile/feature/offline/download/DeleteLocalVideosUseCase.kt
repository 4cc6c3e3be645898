package com.obnomex.shared.mobile.feature.offline.download

import offline.DownloadManager
import javax.inject.Inject

/**
 * UseCase that deletes local videos
 */
class DeleteLocalVideosUseCase @Inject constructor(
    val downloadManager: DownloadManager
)
