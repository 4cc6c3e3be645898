/*
 * Open, empty class with an empty companion object, open to subclassing.
 */
package analytics2

open class MarkerHolder {

    companion object
}
