/*
 * Runs the downloads queued by ExoplayerVideoDownloader as a foreground service. Its
 * DownloadManager and notification factory are injected from the application's Toothpick scope
 * when the service is created.
 */
package fr.m6.m6replay.media.player.plugin.download

import hu.welnovik.android.rtlmost.R
import android.app.Notification
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import javax.inject.Inject
import toothpick.Toothpick

/**
 * Notification id 1, default update interval, channel id and name, and 0 for no channel
 * description.
 */
class VideoDownloaderService : DownloadService(
        1,
        DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        "download_channel",
        R.string.exo_download_notification_channel_name,
        0) {

    @Inject
    lateinit var appDownloadManager: DownloadManager

    @Inject
    lateinit var notificationFactory: ExoPlayerVideoDownloadNotificationFactory

    private val scope by lazy {
        Toothpick.openScope(applicationContext)
    }

    override fun onCreate() {
        // Injection must come before super.onCreate, which calls getDownloadManager.
        Toothpick.inject(this, scope)
        super.onCreate()
    }

    override fun getDownloadManager(): DownloadManager = appDownloadManager

    // No scheduler: downloads wait for their requirements while the service runs.
    override fun getScheduler(): Scheduler? = null

    /**
     * The same notification is shown whatever the download list.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        notificationFactory.createNotification()
}
