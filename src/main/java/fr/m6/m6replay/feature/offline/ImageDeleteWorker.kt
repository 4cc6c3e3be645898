/*
 * Deletes one image in the background for WorkManager: the id is read from input data under
 * KEY_ID, passed to the delete use case, and then marked processed in storage whatever the
 * outcome.
 */
package fr.m6.m6replay.feature.offline

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Futures
import download.DownloadNotificationProvider
import fr.m6.m6replay.feature.offline.download.DeleteImageUseCase
import app.storage.StorageDao

class ImageDeleteWorker(
        appContext: Context,
        workerParams: WorkerParameters,
        private val deleteImageUseCase: DeleteImageUseCase,
        private val downloadApi: StorageDao,
        private val videoDownloadNotificationFactory: DownloadNotificationProvider
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val id = inputData.getString(KEY_ID)
        // A missing or empty id fails before the try, so nothing is marked processed for it.
        if (id.isNullOrEmpty()) return Result.failure()
        return try {
            deleteImageUseCase.deleteImage(id)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        } finally {
            // Runs after success or exception alike, and the failure path returns failure rather
            // than retry, so a delete that throws is not rerun.
            downloadApi.markProcessed(listOf(id))
        }
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo>
        = Futures.immediateFuture(ForegroundInfo(1, videoDownloadNotificationFactory.createNotification(), 0))

    companion object {
        const val KEY_ID = "KEY_ID"
    }
}
