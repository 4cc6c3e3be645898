/*
 * Callback contract that receives a ConfigMerger each time an implementer is told of an update.
 */
package app.config.sources

interface ConfigObserver {
    fun onConfigUpdate(configMerger: ConfigMerger)
}
