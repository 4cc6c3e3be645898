/*
 * Exposes an optional label and description; either may be null.
 */
package app.layout3

interface LabeledItem {
    val label: String?
    val description: String?
}
