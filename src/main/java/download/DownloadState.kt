package download

/**
 * Because the class is sealed, a when over these states must cover every case. Failed sets
 * progress to 0 unless a value is given. In Ready, the license expiration date may be null.
 */
sealed class DownloadState {
    /** Download is in an idle state. No download.  */
    object Idle : DownloadState()

    /**
     * Download is going to start, the request has executing but no data is transferred yet.
     */
    object Restarting : DownloadState()

    /**
     * Download is completed.
     */
    object Completed : DownloadState()

    /**
     * Download is failed.
     */
    data class Failed(val progress: Int = 0) : DownloadState()

    /**
     * Download is going to be stopped.
     */
    object Removing : DownloadState()

    /**
     * Download is in progress.
     */
    data class Downloading(val progress: Int) : DownloadState()

    /**
     * Download is paused.
     */
    data class Paused(val progress: Int) : DownloadState()

    /**
     * Download is waiting, for the given reason.
     */
    data class Queued(val reason: DownloadBlockReason) : DownloadState()

    /**
     * Download is stopped.
     */
    object Stopped : DownloadState()

    /**
     * Download is done, and is ready to play. It may expire over time.
     */
    data class Ready(val licenseExpirationDate: Long?) : DownloadState()
}
