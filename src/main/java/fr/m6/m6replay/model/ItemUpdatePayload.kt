package fr.m6.m6replay.model

/**
 * Represent the change in an item.
 */
class ItemUpdatePayload(val itemPosition: Int, val payload: ItemPayload) : BlockPayload()
