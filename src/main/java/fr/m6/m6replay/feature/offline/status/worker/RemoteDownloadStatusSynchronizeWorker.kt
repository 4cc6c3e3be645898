/*
 * Background job that replaces every remote download status in one call.
 * WorkManagerUsersDownloadStatusUpdater hands it parallel id and status arrays in its input data.
 * A missing array ends the job as failed. An error from the use case asks WorkManager to retry
 * with the request's backoff.
 */
package fr.m6.m6replay.feature.offline.status.worker

import android.content.Context
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import fr.m6.m6replay.feature.offline.status.usecase.ReplaceAllRemoteDownloadStatusesUseCase
import io.reactivex.Single

class RemoteDownloadStatusSynchronizeWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val replaceAllRemoteDownloadStatusesUseCase: ReplaceAllRemoteDownloadStatusesUseCase
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> = Single.defer {
        // Failure rather than retry, because rerunning with the same missing input cannot succeed.
        val statuses = inputData.getStatuses() ?: return@defer Single.just(Result.failure())

        replaceAllRemoteDownloadStatusesUseCase(statuses)
            .toSingle { Result.success() }
            .onErrorReturn { Result.retry() }
    }
}

/**
 * The statuses that WorkManagerUsersDownloadStatusUpdater put as parallel id and status arrays;
 * null when either array is missing.
 */
private fun Data.getStatuses(): Map<String, UsersDownloadStatus>? {
    val downloadIds = getStringArray("DOWNLOAD_ID_LIST") ?: return null
    val statuses = getStringArray("STATUS_LIST") ?: return null
    // zip stops at the shorter array, and for a repeated id toMap keeps the last status.
    return downloadIds.zip(statuses.map(UsersDownloadStatus::from)).toMap()
}
