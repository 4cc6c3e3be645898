package fr.m6.m6replay.model

/**
 * Represent a payload of an item update.
 */
sealed class ItemPayload
