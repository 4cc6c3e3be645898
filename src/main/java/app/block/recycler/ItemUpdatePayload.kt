/*
 * Change payload that targets one item position with an item-level payload.
 */
package app.block.recycler

data class ItemUpdatePayload(val itemPosition: Int, val payload: Payload) : ChangePayload()
