/*
 * Contract for a config source: a nullable current state, an Observable of states, and ready and
 * default flags.
 */
package app.config.sources

interface ConfigSource {
	fun getConfigStateObservable(): io.reactivex.Observable<ConfigState>

	fun isReady(): Boolean

	fun isDefault(): Boolean

	fun getConfigState(): ConfigState?
}
