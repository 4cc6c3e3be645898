/*
 * Minimal contract every selectable track meets: a label string and an integer index.
 */
package tracks

interface Track {
    val label: String
    val index: Int
}
