package com.obnomex.shared.mobile.feature.offline.video.usecase

import download.DownloadManager
import javax.inject.Inject

/**
 * Only holds the injected DownloadManager and declares no members.
 */
class DeleteLocalVideosUseCase @Inject constructor(private val downloadManager: DownloadManager)
