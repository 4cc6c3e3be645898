/*
 * Implements Attributes over a mutable map that subclasses supply through map(), so every read and
 * write goes to that map.
 */
package app.util.values

abstract class AttributesBase : Attributes {
    abstract fun map(): MutableMap<AttributeKey<*>, Any>

    override fun <T : Any> get(key: AttributeKey<T>): T {
        // Fails with IllegalStateException when the key is absent, e.g. "No instance for key
        // AttributeKey: user".
        return checkNotNull(getOrNull(key)) { "No instance for key $key" }
    }

    override fun <T : Any> put(key: AttributeKey<T>, value: T) {
        map().put(key, value)
    }

    override fun contains(key: AttributeKey<*>): Boolean = map().containsKey(key)

    override fun allKeys(): List<AttributeKey<*>> = map().keys.toList()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? = map()[key] as T?
}
