package app.config.sources

interface ConfigLoader {
	/**
	 * Returns an io.reactivex.Completable, not the values, so no config comes back from load itself.
	 */
	fun load(): io.reactivex.Completable
}
