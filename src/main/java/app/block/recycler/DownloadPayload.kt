/*
 * Item payload that pairs an entity id with its action info.
 */
package app.block.recycler

data class DownloadPayload(val entityId: String, val actionInfo: ActionInfo) : Payload()
