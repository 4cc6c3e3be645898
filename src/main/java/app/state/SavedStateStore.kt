/*
 * Builds the saved-state map from restored values overlaid by the currently registered value
 * providers.
 */
package app.state

class SavedStateStore(values: Map<String, List<Any?>>?, private val canBeSaved: (Any?) -> Boolean) : StateSource {
    private val restoredValues =
        values?.toMutableMap() ?: mutableMapOf()
    private val valueProviders = mutableMapOf<String, MutableList<() -> Any?>>()
    /**
     * Begins from a copy of the restored values, so keys without providers survive. A provider's
     * output replaces its restored entry, except when a single provider returns null, which keeps
     * the restored entry.
     */
    override fun saveState(): MutableMap<String, List<Any?>> {
        val map: MutableMap<String, List<Any?>> = restoredValues.toMutableMap()
        valueProviders.forEach { (key: String, values: MutableList<() -> Any?>) ->
            if (values.size == 1) {
                // A single provider with a null value is not saved
                val value = values[0]()
                if (value != null) {
                    // check throws IllegalStateException when canBeSaved rejects a non-null value.
                    check(canBeSaved(value))
                    map[key] = listOf(value)
                }
            } else {
                map[key] = values.map { provider ->
                    val value = provider()
                    if (value != null) {
                        check(canBeSaved(value))
                    }
                    value
                }
            }
        }
        return map
    }
}
