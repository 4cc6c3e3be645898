/*
 * Marks an object that carries a mutable Long timestamp.
 */
package app.ui2

interface Timestamped {
    var timestamp: Long
}
