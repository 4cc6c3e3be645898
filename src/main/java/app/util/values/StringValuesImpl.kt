/*
 * Holds a fixed map from names to string lists. At construction the given entries are copied into
 * either an Ids map, when names are case-insensitive, or an insertion-ordered LinkedHashMap, and
 * each list goes into a new ArrayList. Reads come straight from that map. Equality uses the case
 * flag and the entry set, so an instance can equal any other StringValues.
 */
package app.util.values

internal open class StringValuesImpl(
    private val caseInsensitiveName: Boolean = false,
    values: Map<String, List<String>> = emptyMap()
) : StringValues {

    private val values: Map<String, List<String>> = if (caseInsensitiveName) {
        Ids<List<String>>()
    } else {
        LinkedHashMap<String, List<String>>()
    }.also { map ->
        values.forEach { key, value ->
            map[key] = ArrayList(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        return (this === other || other is StringValues &&
                caseInsensitiveName == other.isCaseInsensitive() && entries() == other.entries())
    }

    override fun hashCode(): Int {
        var result = caseInsensitiveName.hashCode()
        // For case-insensitive names the flag's hash is 1231, so the result is 961 × 1231 plus the
        // entry-set hash.
        result = 31 * 31 * result + entries().hashCode()
        return result
    }

    override fun toString(): String {
        return "StringValues(case=${!caseInsensitiveName}) ${entries()}"
    }

    /**
     * Returns the first value for the name, or null when the name is absent; an empty list makes
     * first() throw NoSuchElementException.
     */
    override operator fun get(name: String): String? = values[name]?.first()

    override fun names(): Set<String> = values.keys.toUnmodifiableSet()

    override fun isCaseInsensitive(): Boolean = caseInsensitiveName

    override fun getAll(name: String): List<String>? = values[name]

    override fun entries(): Set<Map.Entry<String, List<String>>> = values.entries.toUnmodifiableSet()

    override fun forEach(body: (String, List<String>) -> Unit) {
        values.forEach { (key, value) -> body(key, value) }
    }

    override fun isEmpty(): Boolean = values.isEmpty()
}
