/*
 * Download states: Downloading and Paused always carry progress, Error may, the three objects
 * never.
 */
package app.cards

sealed class DownloadState {
    data class Downloading(val progress: Int) : DownloadState()
    object Idle : DownloadState()
    object Completed : DownloadState()
    data class Error(val progress: Int?) : DownloadState()
    object Canceled : DownloadState()
    data class Paused(val progress: Int) : DownloadState()
}
