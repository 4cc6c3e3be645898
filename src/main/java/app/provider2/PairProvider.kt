/*
 * Exposes two nullable values of any type, named first and second.
 */
package app.provider2

interface PairProvider {
    val first: Any?
    val second: Any?
}
