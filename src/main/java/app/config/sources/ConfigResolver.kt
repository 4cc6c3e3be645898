package app.config.sources

import fr.m6.m6replay.component.config.ConfigImpl

/**
 * Fixes one key, so every values map passed in resolves against that same key.
 */
class ConfigResolver(private val config: ConfigImpl, private val configKey: String) :
	Function1<Map<String, String>, Any?> {
	override operator fun invoke(configValues: Map<String, String>): Any? {
		return config.resolveConfig(configValues, configKey)
	}
}
