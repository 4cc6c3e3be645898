package fr.m6.m6replay.media.control.configurator

/**
 * Fills an error control from an [ErrorConfig].
 */
interface ErrorConfigurator {
    fun configureError(config: ErrorConfig)
}
