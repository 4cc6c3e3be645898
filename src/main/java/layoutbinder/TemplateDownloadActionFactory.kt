package layoutbinder

import app.cards.CardAction

/**
 * Builds the download action shown on a card, from the entity's current download status.
 */
interface TemplateDownloadActionFactory {
    fun createDownloadAction(entityId: String): CardAction.Download
}
