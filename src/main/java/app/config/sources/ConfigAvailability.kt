/*
 * Exposes two read-only flags: whether config is loaded and whether it is customized.
 */
package app.config.sources

interface ConfigAvailability{
    val isLoaded: Boolean
    val isCustomized: Boolean
}
