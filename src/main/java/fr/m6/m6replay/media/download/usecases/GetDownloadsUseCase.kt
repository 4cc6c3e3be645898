package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.offline.DownloadManager
import javax.inject.Inject

/**
 * Wraps the shared DownloadManager resolved from the scope.
 */
class GetDownloadsUseCase @Inject constructor(
    val downloadManager: DownloadManager
)
