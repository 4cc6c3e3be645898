package download

/**
 * Describes the reason why a download is not currently running.
 */
sealed class DownloadBlockReason {
    /** the device is busy. */
    object DeviceBusy : DownloadBlockReason()

    /** there is too many download. */
    data class TooManyDownloads(val maxConcurrentDownload: Int) : DownloadBlockReason()

    /** there is no wifi available. */
    object WaitingForWifi : DownloadBlockReason()

    /** there is no network available. */
    object WaitingForNetwork : DownloadBlockReason()
}
