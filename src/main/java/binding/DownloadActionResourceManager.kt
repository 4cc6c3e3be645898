package binding

import lt.DownloadAction

/**
 * The labels of the download sheet's actions; implemented by DownloadActionResourceManagerImpl.
 */
interface DownloadActionResourceManager {
    fun getLabel(action: DownloadAction): String
}
