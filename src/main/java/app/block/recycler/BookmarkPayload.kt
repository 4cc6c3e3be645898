/*
 * Item payload that carries a boolean bookmark state.
 */
package app.block.recycler

data class BookmarkPayload(val state: Boolean) : Payload()
