/*
 * Background job that pushes one download's status to the remote side, read from the "DOWNLOAD_ID"
 * and "STATUS" input keys.
 */
package fr.m6.m6replay.feature.offline.status.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import fr.m6.m6replay.feature.offline.status.model.UsersDownloadStatus
import fr.m6.m6replay.feature.offline.status.usecase.UpdateRemoteDownloadStatusUseCase
import io.reactivex.Single

class RemoteDownloadStatusUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val updateGivenDownloadStatusesUseCase: UpdateRemoteDownloadStatusUseCase
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> {

        val downloadId = inputData.getString("DOWNLOAD_ID")
        val statusValue = inputData.getString("STATUS")

        // If either key is absent, the job fails without retry. Once both are present, a use case
        // error becomes a retry, so WorkManager runs it again after backoff.
        if (downloadId != null && statusValue != null) {
            val status = UsersDownloadStatus.from(statusValue)

            return updateGivenDownloadStatusesUseCase(downloadId, status)
                .toSingle { Result.success() }
                .onErrorReturn { Result.retry() }
        }

        return Single.just(Result.failure())
    }
}
