package downloader

/**
 * What the user last asked for a download whose request is still being prepared: Active and Paused
 * send the request once it is ready, Cancelled drops it.
 */
sealed class DownloadStatus {
    object Active : DownloadStatus()

    object Paused : DownloadStatus()

    object Cancelled : DownloadStatus()
}
