/*
 * Gives the download service one fixed notification: the system download icon, a localized title
 * and a progress bar with no known total.
 */
package fr.m6.m6replay.media.player.plugin.download

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import download.DownloadNotificationProvider
import hu.welnovik.android.rtlmost.R

/**
 * Builds the notification shown while videos download, on the download service's channel.
 */
class ExoPlayerVideoDownloadNotificationFactory(private val context: Context) : DownloadNotificationProvider {

    /**
     * Each call builds a new Notification. setOngoing keeps it from being swiped away,
     * setOnlyAlertOnce silences updates after the first, and setProgress(0, 0, true) shows an
     * indeterminate bar since no maximum is given.
     */
    override fun createNotification(): Notification =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.exo_download_downloading))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(0, 0, true)
            .build()

    companion object {
        // VideoDownloaderService creates this channel.
        const val CHANNEL_ID = "download_channel"
    }
}
