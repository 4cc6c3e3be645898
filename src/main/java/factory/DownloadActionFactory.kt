/*
 * Builds a card's download action state from just the entity's id.
 */
package factory

import app.cards.CardAction.Download as DownloadActionViewState

/**
 * Implemented by DefaultTemplateDownloadActionFactory.
 */
interface DownloadActionFactory {
    fun buildActionState(entityId: String): DownloadActionViewState
}
