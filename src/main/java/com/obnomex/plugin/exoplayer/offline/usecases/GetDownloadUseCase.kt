package com.obnomex.plugin.exoplayer.offline.usecases

import androidx.media3.exoplayer.offline.DownloadManager
import javax.inject.Inject

/**
 * Holds only the DownloadManager and defines no methods.
 */
class GetDownloadUseCase @Inject constructor(private val downloadManager: DownloadManager)
