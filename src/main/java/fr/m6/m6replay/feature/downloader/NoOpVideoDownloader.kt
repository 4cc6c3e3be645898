/*
 * Implements DownloadManager2 without downloading anything. Every action method returns Unit,
 * getState answers Idle for any id, and isRunning is false. isWifiOnly is the only member that
 * keeps a value, and it stores it in active.
 */
package fr.m6.m6replay.feature.downloader

import com.obnomex.component.layout.model.player.DrmConfig

import download.DownloadListener
import download.DownloadManager2
import download.DownloadState

import javax.inject.Inject

class NoOpVideoDownloader @Inject constructor() : DownloadManager2 {

    private val supported = true
    /**
     * Starts true, so isWifiOnly reports true until it is set.
     */
    private var active = supported

    /**
     * A new empty list is built on each read, so anything added to it is not kept.
     */
    override val downloadIds: MutableList<String> get() = mutableListOf()
    override fun getState(id: String): DownloadState = DownloadState.Idle
    override fun addListener(listener: DownloadListener) = Unit
    override fun removeListener(listener: DownloadListener) = Unit
    override val canDownload: Boolean get() = supported

    override fun download(id: String, manifestUrl: String, config: DrmConfig?, force: Boolean) = Unit
    override fun remove(id: String) = Unit
    override fun pause(id: String) = Unit
    override fun cancel(id: String) = Unit
    override fun start(id: String) = Unit
    override val isRunning: Boolean get() = false

    /**
     * Writes go straight to active and reads return it. No other member reads or changes active.
     */
    override var isWifiOnly: Boolean
        get() = active
        set(wifiOnly) {
            active = wifiOnly
        }
}
