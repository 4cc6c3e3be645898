/*
 * Exposes one nullable value of any type through value.
 */
package app.provider2

interface ValueProvider {
    val value: Any?
}
