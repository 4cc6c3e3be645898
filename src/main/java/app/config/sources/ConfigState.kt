/*
 * Immutable snapshot pairing config key-value strings with the set of customizer variant names.
 */
package app.config.sources

data class ConfigState(val configValues: Map<String, String>, val customizerVariants: Set<String>)
