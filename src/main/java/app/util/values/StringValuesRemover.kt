package app.util.values

import kotlin.jvm.functions.Function2

/**
 * Passes to a [StringValuesBuilder] those values of a name that it doesn't hold yet.
 */
internal class StringValuesRemover(
    val builder: StringValuesBuilder
) : Function2<String, List<String>, Unit> {

    override fun invoke(key: String, values: List<String>) {
        // A missing key counts as holding nothing, so every value passes; repeats within values
        // stay.
        val alreadyHere = builder.values[key]?.toSet() ?: emptySet()
        val newValues = values.filterNot { alreadyHere.contains(it) }
        builder.appendAll(key, newValues)
    }
}
