/*
 * Single-method contract for reading a typed value through its LocalKey.
 */
package app.state.local

interface LocalReader {
    fun <T> read(key: LocalKey<T>): T
}
