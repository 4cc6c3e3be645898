/*
 * Declares a key-to-value getter plus an UP/DOWN direction for implementations.
 */
package lookup

interface Lookup<K, V> {
    fun get(key: K): V
    enum class Direction {
        UP, DOWN
    }
}
