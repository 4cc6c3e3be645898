/*
 * Runs the app's download service: on creation it fills its injected fields from the application's
 * Toothpick scope, then registers a listener on the injected download manager, and on destruction
 * unregisters that listener before base-class teardown.
 */
package com.obnomex.plugin.exoplayer.offline

import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import com.obnomex.plugin.exoplayer.offline.usecases.GetDownloadStatusUseCase
import com.obnomex.shared.common.analytics.feature.DownloadPlayerTaggingPlan
import javax.inject.Inject
import toothpick.Toothpick
import hu.welnovik.android.rtlmost.R

class VideoDownloaderService : DownloadService(R.string.exo_download_notification_channel_name) {

    @Inject lateinit var appDownloadManager: DownloadManager
    @Inject lateinit var notificationFactory: ExoPlayerVideoDownloadNotificationFactory
    @Inject lateinit var getDownloadStatusUseCase: GetDownloadStatusUseCase
    @Inject
    lateinit var downloadTaggingPlan: DownloadPlayerTaggingPlan

    /**
     * Lazy, because a Service gets its application only after construction; it is first read in
     * onCreate, and later reads return the same scope.
     */
    private val scopeLazy = lazy { Toothpick.openScope(application) }

    private val downloadListener = object : DownloadManager.Listener {}

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate() {
        // Runs before super.onCreate so every lateinit field is set before any later step reads
        // it.
        Toothpick.inject(this, scopeLazy.value)
        super.onCreate()
        appDownloadManager.addListener(downloadListener)
    }

    override fun onDestroy() {
        appDownloadManager.removeListener(downloadListener)
        super.onDestroy()
    }
}
