/*
 * Callback that receives the config values and customizer variants as separate arguments on each
 * change.
 */
package app.config.sources

interface ConfigStateListener {
	fun onConfigStateChanged(configValues: Map<String, String>, customizerVariants: Set<String>)
}
