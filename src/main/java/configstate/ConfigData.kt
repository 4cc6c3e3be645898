package configstate

/**
 * The loaded config values by key, and the set of keys the config knows of.
 */
data class ConfigData(val configMap: Map<String, String>, val configKeys: Set<String>)
