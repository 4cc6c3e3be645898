/*
 * Contract for authorizing an OkHttp request through its builder and for running work that signals
 * completion through Callback.onResult.
 */
package app.auth3

import okhttp3.Request

interface AuthenticationStrategy {
	fun authorize(httpRequest: Request, httpRequestBuilder: Request.Builder): Boolean

	fun execute(callback: Callback)

	interface Callback {
		fun onResult()
	}
}
