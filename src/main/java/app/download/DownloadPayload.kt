package app.download

import app.block.recycler.ActionInfo

/**
 * Pairs a catalog item id with the [ActionInfo] of a download action.
 */
data class DownloadPayload(
    val itemId: String,
    val actionInfo: ActionInfo
)
