/*
 * containsKey guards readValue, which fails for absent keys in both shown implementations.
 */
package app.state.local

sealed class ValueScope {
    abstract fun containsKey(key: LocalKey<*>): Boolean
    abstract fun <T> readValue(key: LocalKey<T>): T
}
