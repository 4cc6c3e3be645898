/*
 * Scope backed by a single ProvidableElement, holding exactly that element's key, matched by
 * identity.
 */
package app.state.local

internal class ProvidedElement(var element: ProvidableElement<*>) : ValueScope() {
    override fun containsKey(key: LocalKey<*>) = key === element.key

    @Suppress("UNCHECKED_CAST")
    override fun <T> readValue(key: LocalKey<T>): T {
        // Reading any other key fails this check, so callers test containsKey first.
        check(key === element.key)
        return element.value as T
    }
}
