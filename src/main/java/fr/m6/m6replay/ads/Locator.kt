package fr.m6.m6replay.ads

/**
 * Locates instances using a key
 */
interface Locator<in K, out V>
