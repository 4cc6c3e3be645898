/*
 * Maps an ExoPlayer Download to the app's DownloadState as a Single. An id that is still being
 * prepared wins over the stored state and reports Restarting. Other states map one to one and
 * carry progress where it applies. A queued download gets a block reason from the manager's unmet
 * requirements and its parallel limit. A completed download with a key set id is Ready only while
 * its license, checked through GetLicenseExpirationDateUseCase against TimeRepository, has not
 * expired.
 */
package fr.m6.m6replay.media.download.usecases

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import download.DownloadBlockReason
import download.DownloadState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import fr.m6.m6replay.feature.time.api.TimeRepository

class GetDownloadStatusUseCase @Inject constructor(
    val getLicenseExpirationDateUseCase: GetLicenseExpirationDateUseCase,
    val timeRepository: TimeRepository,
    val downloadManager: DownloadManager
) {

    /**
     * The float percentage is truncated and then clamped to 0..100. For example, 99.7 gives 99 and
     * any negative value gives 0.
     */
    fun getDownloadProgress(download: Download) =
        download.percentDownloaded.toInt().coerceIn(0, 100)

    /**
     * Only the completed case with a key set id does asynchronous work. Every other branch emits
     * at once.
     */
    fun getDownloadStatus(
        download: Download,
        preparingDownloadIds: Set<String>
    ): Single<DownloadState> {
        return when {
            // This is checked before the stored state, so a download being prepared again reads
            // Restarting whatever the index holds.
            preparingDownloadIds.contains(download.request.id) -> Single.just(DownloadState.Restarting)
            else -> when (download.state) {

                Download.STATE_FAILED -> Single.just(DownloadState.Failed(getDownloadProgress(download)))

                Download.STATE_REMOVING -> Single.just(DownloadState.Removing)

                Download.STATE_RESTARTING -> Single.just(DownloadState.Restarting)

                Download.STATE_QUEUED -> {
                    // Tells why a queued download has not started yet
                    val notMetRequirements = downloadManager.notMetRequirements
                    // Network is checked before unmetered network, so a device with no connection
                    // reports WaitingForNetwork even when an unmetered network is also required.
                    val reason = when {
                        (notMetRequirements and Requirements.NETWORK) != 0 -> DownloadBlockReason.WaitingForNetwork
                        (notMetRequirements and Requirements.NETWORK_UNMETERED) != 0 -> DownloadBlockReason.WaitingForWifi
                        // Strictly greater: with a maximum of 3 and exactly 3 current downloads,
                        // the result is DeviceBusy.
                        downloadManager.currentDownloads.size > downloadManager.maxParallelDownloads -> DownloadBlockReason.TooManyDownloads(
                            downloadManager.maxParallelDownloads
                        )
                        else -> DownloadBlockReason.DeviceBusy
                    }
                    Single.just(DownloadState.Queued(reason))
                }

                // Downloading and stopped downloads both carry the clamped progress; stopped maps
                // to Paused, not Stopped.
                Download.STATE_DOWNLOADING -> Single.just(DownloadState.Downloading(getDownloadProgress(download)))

                Download.STATE_STOPPED -> Single.just(DownloadState.Paused(getDownloadProgress(download)))

                Download.STATE_COMPLETED -> {
                    // Without a key set id, the result is Ready with a null expiry and no license
                    // check.
                    when (val requestKeySetId = download.request.keySetId) {
                        null -> Single.just(DownloadState.Ready(null))
                        else -> getLicenseExpirationDateUseCase(
                            download.request.data,
                            requestKeySetId
                        )
                            .subscribeOn(Schedulers.io())
                            .map { licenseExpirationMillis ->
                                when {
                                    // An expiry strictly later than now gives Ready with that
                                    // time. An expiry at or before now, or any error from the
                                    // license lookup, gives Stopped.
                                    licenseExpirationMillis > timeRepository.currentTimeMillis() -> DownloadState.Ready(
                                        licenseExpirationMillis
                                    )
                                    else -> DownloadState.Stopped
                                }
                            }
                            .onErrorReturnItem(DownloadState.Stopped)
                    }
                }

                else -> Single.just(DownloadState.Idle)
            }
        }
    }
}
