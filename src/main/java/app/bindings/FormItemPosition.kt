/*
 * Holds a step index and an item index as one value that compares and hashes by both fields.
 */
package app.bindings

data class FormItemPosition(
    val stepIndex: Int,
    val itemIndex: Int,
)
