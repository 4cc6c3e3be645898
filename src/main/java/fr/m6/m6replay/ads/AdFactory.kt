package fr.m6.m6replay.ads

/**
 * Factory that creates ads
 */
interface AdFactory<in T : AdParams, out U : Ad>
