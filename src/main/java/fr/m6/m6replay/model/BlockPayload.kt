package fr.m6.m6replay.model

/**
 * Represent a payload of a block update.
 */
sealed class BlockPayload
