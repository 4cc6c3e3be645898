/*
 * A writable extras bag that starts with a copy of another bag's entries; get casts without
 * checking, so a wrong value type fails only where it is used.
 */
package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    init {
        values.putAll(initialExtras.values)
    }

    operator fun <T> set(key: Key<T>, t: T) {
        values[key] = t
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?
    }
}
