/*
 * Maps a media3 Download to a download status object wrapped in a Single. resolveStatus first
 * checks the caller's set of preparing ids, then branches on the download state; queued downloads
 * read the download manager's unmet requirements and parallel limit to say why they wait, and
 * completed ones with a DRM key set id look up the license expiry on the io scheduler. Every other
 * branch emits its status at once.
 */
package com.obnomex.plugin.exoplayer.offline.usecases

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.Download.STATE_COMPLETED
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.Download.STATE_FAILED
import androidx.media3.exoplayer.offline.Download.STATE_QUEUED
import androidx.media3.exoplayer.offline.Download.STATE_REMOVING
import androidx.media3.exoplayer.offline.Download.STATE_RESTARTING
import androidx.media3.exoplayer.offline.Download.STATE_STOPPED
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import fr.m6.m6replay.feature.time.api.TimeRepository
import downloadstatus.Completed
import downloadstatus.Downloading
import downloadstatus.Failed
import downloadstatus.LicenseError
import downloadstatus.MaxParallelDownloadsReached
import downloadstatus.Pending
import downloadstatus.Preparing
import downloadstatus.QueueReason
import downloadstatus.Queued
import downloadstatus.Removing
import downloadstatus.Stopped
import downloadstatus.UnsupportedState
import downloadstatus.WaitingForNetwork
import downloadstatus.WaitingForUnmeteredNetwork
import javax.inject.Inject

class GetDownloadStatusUseCase @Inject constructor(
    private val getLicenseExpirationDateUseCase: GetLicenseExpirationDateUseCase,
    private val timeRepository: TimeRepository,
    private val downloadManager: DownloadManager
) {

    /**
     * Returns Single<*> because the branches emit different status types.
     */
    fun resolveStatus(download: Download, preparingDownloadIds: Set<String>): Single<*> {
        val downloadRequest = download.request
        // Checked before the state, so an id in preparingDownloadIds reports Preparing whatever
        // its download state is.
        return if (preparingDownloadIds.contains(downloadRequest.id)) {
            Single.just(Preparing)
        } else {
            when (download.state) {
                STATE_QUEUED -> {
                    // Tells why a queued download has not started yet
                    val notMetRequirements = downloadManager.notMetRequirements
                    // Network is tested first, so when both network bits are unmet the reason is
                    // WaitingForNetwork, not WaitingForUnmeteredNetwork.
                    val orderInfo: QueueReason = when {
                        (notMetRequirements and Requirements.NETWORK) != 0 -> WaitingForNetwork
                        (notMetRequirements and Requirements.NETWORK_UNMETERED) != 0 -> WaitingForUnmeteredNetwork
                        // Only a strict excess counts: with 4 current downloads and a max of 3 the
                        // reason is MaxParallelDownloadsReached(3), with exactly 3 it is Pending.
                        downloadManager.currentDownloads.size > downloadManager.maxParallelDownloads -> {
                            MaxParallelDownloadsReached(downloadManager.maxParallelDownloads)
                        }

                        else -> Pending
                    }
                    Single.just(Queued(orderInfo))
                }

                STATE_STOPPED -> {
                    // Truncates then clamps the percentage, so 42.7 gives 42 and -1.0 gives 0; the
                    // same rule is used for the downloading and failed states.
                    val progressValue = download.percentDownloaded.toInt().coerceIn(0, 100)
                    Single.just(Stopped(progressValue))
                }

                STATE_DOWNLOADING -> {
                    val progressValue = download.percentDownloaded.toInt().coerceIn(0, 100)
                    Single.just(Downloading(progressValue))
                }

                STATE_COMPLETED -> {
                    val keySetId = downloadRequest.keySetId
                    if (keySetId != null) {
                        // A success wraps the expiry in Completed; an error from the lookup or the
                        // mapping becomes LicenseError rather than failing the Single.
                        getLicenseExpirationDateUseCase(downloadRequest.data, keySetId)
                            .subscribeOn(Schedulers.io())
                            .map { expirationDate -> Completed(expirationDate) }
                            .onErrorReturnItem(LicenseError)
                    } else {
                        Single.just(Completed(null))
                    }
                }

                STATE_FAILED -> {
                    val progressValue = download.percentDownloaded.toInt().coerceIn(0, 100)
                    Single.just(Failed(progressValue))
                }

                STATE_REMOVING -> Single.just(Removing)
                // A restarting download reports Preparing, the same as an id in
                // preparingDownloadIds.
                STATE_RESTARTING -> Single.just(Preparing)
                else -> Single.just(UnsupportedState)
            }
        }
    }
}
