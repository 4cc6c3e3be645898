/*
 * A type-keyed bag of extras; the Empty singleton answers null for every key.
 */
package viewmodel

abstract class CreationExtras {
    internal val values: MutableMap<Key<*>, Any?> = linkedMapOf()

    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
