package fr.m6.m6replay.feature.downloader

import com.obnomex.component.layout.model.player.DrmConfig

import download.DownloadListener
import download.DownloadManager
import download.DownloadState

import javax.inject.Inject

/**
 * Download manager that never downloads: every action is ignored, and it reports no download ids
 * and no state other than Idle.
 */
class NoOpVideoDownloader @Inject constructor() : DownloadManager {

    private val supported = true
    /**
     * Starts true, so isWifiOnly reports true until setWifiOnly is called.
     */
    private var active = supported

    override fun getDownloadIds(): List<String> = emptyList()
    override fun getState(id: String): DownloadState = DownloadState.Idle
    override fun addListener(listener: DownloadListener?) = Unit
    override fun removeListener(listener: DownloadListener) = Unit
    override fun canDownload(): Boolean = supported
    override fun setWifiOnly(wifiOnly: Boolean) {
        active = wifiOnly
    }

    override fun download(id: String, manifestUrl: String, config: DrmConfig?, wifiOnly: Boolean) = Unit
    override fun remove(id: String) = Unit
    override fun pause(id: String) = Unit
    override fun cancel(id: String?) = Unit
    override fun start(id: String) = Unit
    override fun isRunning(): Boolean = false

    override fun isWifiOnly(): Boolean = active
}
