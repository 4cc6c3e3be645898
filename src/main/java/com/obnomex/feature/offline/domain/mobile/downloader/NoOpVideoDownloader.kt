/*
 * Fulfils the video-downloader contract while doing nothing: every query reports no downloads and
 * no activity, and every command returns at once without touching any state.
 */
package com.obnomex.feature.offline.domain.mobile.downloader

import com.obnomex.component.layout.domain.core.model.player.DrmConfig
import downloader.DownloadState
import download.DownloadManager2 as VideoDownloader
import download.DownloadListener as VideoDownloaderListener
import javax.inject.Inject

class NoOpVideoDownloader @Inject constructor() : VideoDownloader {

    /**
     * Callers may set isEnabled, but no other member reads it, and isAvailable always reports
     * true.
     */
    override var isEnabled = true
    override val isAvailable = true

    /**
     * Any id, known or not, yields NotDownloaded.
     */
    override fun getDownloadState(id: String): DownloadState = DownloadState.NotDownloaded
    override fun getDownloads(): List<IDownloadItem> = emptyList()
    override fun isDownloading(): Boolean = false
    override fun addListener(listener: VideoDownloaderListener?) = Unit
    override fun removeListener(listener: VideoDownloaderListener) = Unit
    override fun download(id: String, manifestUrl: String, config: DrmConfig?, forceDownload: Boolean) = Unit
    override fun pause(id: String) = Unit
    override fun resume(id: String?) = Unit
    override fun cancel(id: String?) = Unit
    override fun delete(id: String?) = Unit
}
