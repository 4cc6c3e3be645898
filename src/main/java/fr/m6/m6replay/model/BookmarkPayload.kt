package fr.m6.m6replay.model

/**
 * Represent the item bookmark state change.
 */
class BookmarkPayload(val state: Boolean) : ItemPayload()
