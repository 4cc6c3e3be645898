package download

/**
 * Gives the content description of a download action's control.
 */
interface DownloadActionContentDescriptionProvider {
    fun getContentDescription(action: DownloadAction): String
}
