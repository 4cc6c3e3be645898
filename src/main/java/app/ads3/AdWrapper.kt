/*
 * Minimal ad handle that accepts an event listener and can be destroyed.
 */
package app.ads3

interface AdWrapper {
	fun setListener(listener: AdListener?)
	fun destroy()
}
