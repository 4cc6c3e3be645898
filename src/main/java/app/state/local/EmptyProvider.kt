/*
 * A scope holding no keys: containsKey always answers false and readValue always throws.
 */
package app.state.local

object EmptyProvider : ValueScope() {
    override fun containsKey(key: LocalKey<*>) = false
    override fun <T> readValue(key: LocalKey<T>): Nothing = error("")
}
