package app.auth3

import app.resources4.BaseApplication
import toothpick.Toothpick

object AuthenticationStateSourceHolder {
	/**
	 * Resolved once, on the first read of stateSource, from the application's Toothpick scope.
	 */
	private val strategyLazy = lazy {
		val scope = Toothpick.openScope(BaseApplication.getInstance())
		scope.getInstance(AuthenticationStateSource::class.java)
	}

	@JvmStatic
	val stateSource: AuthenticationStateSource by strategyLazy
}
