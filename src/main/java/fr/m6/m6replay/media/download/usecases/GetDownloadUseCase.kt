/*
 * Looks up a single download in the ExoPlayer download index by id, on the io scheduler.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GetDownloadUseCase @Inject constructor(
    val downloadManager: DownloadManager,
) {

    /**
     * A missing id gives null from the index, which Maybe.fromCallable turns into an empty
     * completion, not an error.
     */
    operator fun invoke(id: String): Maybe<Download> {
        return Maybe
            .fromCallable<Download> { downloadManager.downloadIndex.getDownload(id) }
            .subscribeOn(Schedulers.io())
    }
}
