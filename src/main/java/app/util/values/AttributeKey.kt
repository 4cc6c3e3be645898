/*
 * Typed attribute key, rejected at construction when empty; keys are equal when their class and
 * name match, whatever their T.
 */
package app.util.values

class AttributeKey<T : Any>(val name: String) {
    init {
        check(name.isNotEmpty()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other != null && this::class == other::class && name == (other as AttributeKey<*>).name

    override fun toString(): String = "AttributeKey: $name"

    override fun hashCode(): Int = name.hashCode()
}
