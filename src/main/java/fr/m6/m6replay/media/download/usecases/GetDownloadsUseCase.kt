/*
 * Reads every download from the ExoPlayer download index into a list, on the io scheduler.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GetDownloadsUseCase @Inject constructor(
    val downloadManager: DownloadManager
) {
    /**
     * Reads every download of the index, on the io scheduler like GetDownloadUseCase.
     */
    operator fun invoke(): Single<List<Download>> = Single.fromCallable {
        // use closes the cursor even if reading throws. The sequence ends at the first moveToNext
        // that returns false, so an empty index gives an empty list.
        downloadManager.downloadIndex.getDownloads().use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.download else null }.toList()
        }
    }.subscribeOn(Schedulers.io())
}
