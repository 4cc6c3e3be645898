/*
 * WorkManager job that deletes one stored image, named by the string under KEY_ID in its input
 * data, and then tells the storage DAO that the image is gone. For foreground execution it builds
 * a notification on the download channel through the ExoPlayer download notification factory.
 */
package com.obnomex.feature.offline.domain.mobile

import android.content.Context
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import channel.NotificationChannels
import com.obnomex.feature.offline.domain.mobile.download.DeleteImageUseCase
import com.google.common.util.concurrent.ListenableFuture
import app.storage.StorageDao as DownloadApi
import fr.m6.m6replay.media.player.plugin.download.ExoPlayerVideoDownloadNotificationFactory
import notification.VideoDownloadNotificationFactory
import hu.welnovik.android.rtlmost.R
import worker.ForegroundInfoFuture

class ImageDeleteWorker public constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val deleteImageUseCase: DeleteImageUseCase,
    private val downloadApi: DownloadApi,
    private val videoDownloadNotificationFactory: VideoDownloadNotificationFactory,
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // A missing or empty key fails at once, before any deletion or DAO callback.
        val key = inputData.getString(KEY_ID)?.takeIf {
            it.isNotEmpty()
        } ?: return Result.failure()

        return try {
            deleteImageUseCase.delete(key)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        } finally {
            // Runs whether the delete succeeded or threw, so the DAO hears about the key even when
            // the job reports failure, and a failed delete is never retried.
            downloadApi.onImagesDeleted(listOf(key))
        }
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        // Requires the injected factory to be the ExoPlayer implementation, whose context is
        // needed to create the channel.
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
