package fr.m6.m6replay.model.replay

/**
 * Content that may switch to a fallback source.
 */
interface Fallbackable {
    val hasFallback: Boolean
    var useFallback: Boolean
}
