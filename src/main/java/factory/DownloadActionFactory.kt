package factory

import downloadaction.DownloadActionViewState

/**
 * Implemented by DefaultTemplateDownloadActionFactory.
 */
interface DownloadActionFactory {
    fun buildActionState(entityId: String): DownloadActionViewState
}
