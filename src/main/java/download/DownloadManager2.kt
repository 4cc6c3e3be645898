/*
 * Tracks downloads by string id: callers add one with a URL and optional DRM settings, then pause,
 * start, cancel or remove it by id, reading state or hearing it through listeners.
 */
package download

import com.obnomex.component.layout.model.player.DrmConfig

interface DownloadManager2 {
    var isWifiOnly: Boolean

    val isRunning: Boolean

    val canDownload: Boolean

    val downloadIds: MutableList<String>

    fun download(id: String, url: String, drmConfig: DrmConfig?, force: Boolean)

    fun pause(id: String)

    fun start(id: String)

    fun cancel(id: String)

    fun remove(id: String)

    fun addListener(listener: DownloadListener)

    fun removeListener(listener: DownloadListener)

    fun getState(id: String): DownloadState
}
