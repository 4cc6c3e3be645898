/*
 * WorkManager job that downloads one image named by the KEY_ID input string and, on success,
 * reports it to the storage DAO as downloaded. Any exception is reported to the image tagging plan
 * and the job returns retry, leaving rescheduling to WorkManager. Its foreground notification
 * setup is the same as in ImageDeleteWorker.
 */
package com.obnomex.feature.offline.domain.mobile

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import channel.NotificationChannels
import com.obnomex.feature.offline.domain.mobile.download.DownloadImageUseCase
import com.google.common.util.concurrent.ListenableFuture
import app.storage.StorageDao as DownloadApi
import fr.m6.m6replay.media.player.plugin.download.ExoPlayerVideoDownloadNotificationFactory
import notification.VideoDownloadNotificationFactory
import hu.welnovik.android.rtlmost.R
import tagging.DownloadImageTaggingPlan
import worker.ForegroundInfoFuture

class ImageDownloadWorker public constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val videoDownloadNotificationFactory: VideoDownloadNotificationFactory,
    private val downloadImageUseCase: DownloadImageUseCase,
    private val downloadApi: DownloadApi,
    private val downloadImageTaggingPlan: DownloadImageTaggingPlan,
) : Worker(
    appContext,
    workerParams,
) {

    override fun doWork(): Result {
        // A missing or empty key is a permanent failure, with no retry and no error report.
        val key = inputData.getString(KEY_ID)?.takeIf { it.isNotEmpty() } ?: return Result.failure()
        return try {
            downloadImageUseCase.downloadImage(key)
            // Runs only after downloadImage returns, so the DAO never hears of an image whose
            // download threw.
            downloadApi.onImagesDownloaded(listOf(key))
            Result.success()
        } catch (e: Exception) {
            downloadImageTaggingPlan.reportImageDownloadError(key)
            // Unlike the delete worker, errors lead to a retry, and the DAO is not told of the
            // failure.
            Result.retry()
        }
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val notificationFactory = videoDownloadNotificationFactory as ExoPlayerVideoDownloadNotificationFactory
        // The download channel has to exist before the notification is built
        NotificationChannels.createNotificationChannel(
            notificationFactory.context,
            "download_channel",
            R.string.exo_download_notification_channel_name,
            0,
        )
        val notification = notificationFactory.createNotification(0, emptyList())

        val foregroundInfo = ForegroundInfo(1, notification, 0)
        return ForegroundInfoFuture(foregroundInfo)
    }

    companion object {
        private const val KEY_ID = "KEY_ID"
    }
}
