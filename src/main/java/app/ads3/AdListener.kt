/*
 * Callbacks an ad wrapper fires on load, readiness, content and close.
 */
package app.ads3

interface AdListener {
	fun onAdLoaded()
	fun onAdClosed()
	fun onAdReady(closeable: Boolean)
	fun onContentReady()
}
