package fr.m6.m6replay.ads

/**
 * Common interface for ads parameters
 */
interface AdParams
