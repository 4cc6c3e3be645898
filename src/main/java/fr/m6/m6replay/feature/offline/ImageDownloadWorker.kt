/*
 * Downloads one image in the background for WorkManager: the id from input data under KEY_ID goes
 * to the download use case and, on success, is marked pending in storage. Any exception reports
 * the id to the listener and asks WorkManager to retry.
 */
package fr.m6.m6replay.feature.offline

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Futures
import download.DownloadNotificationProvider
import fr.m6.m6replay.feature.offline.download.DownloadImageUseCase
import app.storage.StorageDao
import app.tracking2.ItemListener

class ImageDownloadWorker(
        appContext: Context,
        workerParams: WorkerParameters,
        private val videoDownloadNotificationFactory: DownloadNotificationProvider,
        private val downloadImageUseCase: DownloadImageUseCase,
        private val downloadApi: StorageDao,
        private val downloadImageTaggingPlan: ItemListener
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val id = inputData.getString(KEY_ID)
        // A missing or empty id fails outright instead of retrying.
        if (id.isNullOrEmpty()) return Result.failure()
        return try {
            downloadImageUseCase.downloadImage(id)
            downloadApi.markPending(listOf(id))
            Result.success()
        } catch (e: Exception) {
            downloadImageTaggingPlan.onItemSelected(id)
            // The retry delay follows the backoff set when the request is built, exponential from
            // 30 seconds.
            Result.retry()
        }
    }

    /**
     * Expedited work runs as a foreground service before Android 12, which needs this
     * notification; it is built on each call and returned in an already completed future.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo>
            = Futures.immediateFuture(ForegroundInfo(1, videoDownloadNotificationFactory.createNotification(), 0))

    companion object {
        const val KEY_ID = "KEY_ID"
    }
}
