package app.config.sources

/**
 * Exposes config state both as an observable stream and as a direct read.
 */
interface ConfigSource {
	fun getConfigStateObservable(): a60.m_2<ConfigState>

	fun isReady(): Boolean

	fun isDefault(): Boolean

	fun getConfigState(): ConfigState
}
