package app.config.sources

import fr.m6.m6replay.component.config.ConfigImpl

class ConfigRefresher(private val config: ConfigImpl) : Function1<b60.c_2, Unit> {
	/**
	 * The argument is ignored: every call triggers config.onLoadSubscribed.
	 */
	override fun invoke(t: b60.c_2) {
		config.onLoadSubscribed()
	}
}
