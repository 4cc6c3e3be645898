package app.util.values

/**
 * Values are never null (T : Any), so null from getOrNull means absent. AttributeKey compares only
 * class and name, not type argument.
 */
interface Attributes {
    /**
     * Returns the instance of an attribute with the specified [key]. Throws if there is no such instance.
     */
    operator fun <T : Any> get(key: AttributeKey<T>): T

    /**
     * Returns the instance of an attribute with the specified [key] or `null` if there is no such instance.
     */
    fun <T : Any> getOrNull(key: AttributeKey<T>): T?

    /**
     * Updates an instance of an attribute with the specified [key] to the given [value].
     */
    fun <T : Any> put(key: AttributeKey<T>, value: T)

    /**
     * Checks whether an instance of an attribute with the specified [key] has been added.
     */
    operator fun contains(key: AttributeKey<*>): Boolean

    /**
     * Returns the instance of an attribute with the specified [key] or invokes the [block] function,
     * puts the result into this attributes and returns it.
     */
    fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T

    /**
     * Returns a list of all keys stored in this attributes collection
     */
    fun allKeys(): List<AttributeKey<*>>
}
