package app.auth3

import q80.b0_2

interface AuthenticationStrategy {
	fun authorize(httpRequest: b0_2, httpRequestBuilder: b0_2.a_2): Boolean

	/**
	 * Completion is signalled through Callback.onResult, which passes no result value.
	 */
	fun execute(callback: Callback)

	interface Callback {
		fun onResult()
	}
}
