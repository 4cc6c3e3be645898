/*
 * Holds a DownloadManager received by injection and declares no members of its own.
 */
package com.obnomex.shared.mobile.feature.offline.video.usecase

import fr.m6.m6replay.feature.offline.download.DownloadManager
import javax.inject.Inject

class DeleteLocalVideosUseCase @Inject constructor(private val downloadManager: DownloadManager)
