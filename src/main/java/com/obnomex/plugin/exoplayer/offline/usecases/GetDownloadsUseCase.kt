/*
 * Wraps the media3 DownloadManager as an injectable dependency and holds no logic itself.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import androidx.media3.exoplayer.offline.DownloadManager
import javax.inject.Inject

public class GetDownloadsUseCase @Inject constructor(val downloadManager: DownloadManager)
