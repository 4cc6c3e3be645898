/*
 * Holds the selector names counted as tab types, including a null entry.
 */
package app.selector

object TabSelectorTypes {
    val TAB_TYPES = listOf("Tab", null)
}
