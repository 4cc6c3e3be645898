package fr.m6.m6replay.displayad.gemius

/**
 * This interface allows custom transformation of the GemiusAdParams.
 */
interface GemiusAdParamsTransformer
