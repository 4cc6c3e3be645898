/*
 * Marks an object that carries a mutable integer index.
 */
package app.ui2

interface Indexed {
    var index: Int
}
