package com.obnomex.plugin.exoplayer.offline.usecases

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject

/**
 * Reads single downloads from the DownloadManager's index.
 */
class GetDownloadUseCase @Inject constructor(private val downloadManager: DownloadManager) {

    /**
     * Emits the stored download for id, or completes empty when there is none.
     */
    fun getDownload(id: String): Maybe<Download> =
        Maybe.fromCallable<Download> { downloadManager.downloadIndex.getDownload(id) }
}
