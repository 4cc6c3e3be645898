/*
 * Function that projects a ConfigState onto its configValues map, dropping the customizer
 * variants.
 */
package app.config.sources

class ConfigValuesGetter : Function1<ConfigState, Map<String, String>> {
	override operator fun invoke(configState: ConfigState): Map<String, String> {
		return configState.configValues
	}
}
