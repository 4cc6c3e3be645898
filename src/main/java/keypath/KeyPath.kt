package keypath

/**
 * Dotted key paths into nested string-keyed maps, as Gigya names nested profile and data fields
 * ("address.city" is the key "city" of the map under "address").
 */
object KeyPath {

    /**
     * Splits [key] at its last dot into the parent path and the last key: "a.b.c" gives ("a.b", "c"),
     * "c" gives (null, "c").
     */
    @JvmStatic
    fun split(key: String): Pair<String?, String> {
        val dot = key.lastIndexOf('.')
        return if (dot < 0) null to key else key.substring(0, dot) to key.substring(dot + 1)
    }

    /**
     * The map that [path] names inside [root], one dotted segment at a time. A missing segment (or
     * one holding something other than a map) gives null, unless [create] is set: then an empty map
     * is put there and walked into. A read-only map on the way is walked as a copy, which [create]
     * puts in its place.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun resolve(root: MutableMap<String, Any?>, path: String, create: Boolean): MutableMap<String, Any?>? {
        var current = root
        for (segment in path.split('.')) {
            val next = current[segment]
            current = when {
                next is MutableMap<*, *> -> next as MutableMap<String, Any?>
                next is Map<*, *> -> (next as Map<String, Any?>).toMutableMap().also { if (create) current[segment] = it }
                create -> mutableMapOf<String, Any?>().also { current[segment] = it }
                else -> return null
            }
        }
        return current
    }
}
