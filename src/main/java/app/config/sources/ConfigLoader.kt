package app.config.sources

interface ConfigLoader {
	/**
	 * Returns an a60.a_2, not the values, so no config comes back from load itself.
	 */
	fun load(): a60.a_2
}
