/*
 * Binds a ConfigImpl to one key; invoking it with a values map returns resolveConfig's result for
 * that key, which may be null.
 */
package app.config.sources

import com.obnomex.component.config.domain.ConfigImpl

class ConfigResolver(private val config: ConfigImpl, private val configKey: String) :
	Function1<Map<String, String>, Any?> {
	override operator fun invoke(configValues: Map<String, String>): Any? {
		return config.resolveConfig(configValues, configKey)
	}
}
