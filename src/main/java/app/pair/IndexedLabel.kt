/*
 * Holds a read-only integer index paired with a string label.
 */
package app.pair

class IndexedLabel(val index: Int, val label: String) {
}
