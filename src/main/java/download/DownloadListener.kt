/*
 * Callbacks for per-id download state changes, plus start and stop events.
 */
package download

interface DownloadListener {
    fun onStateChanged(id: String, state: DownloadState)

    fun onStarted()

    fun onStopped()
}
