/*
 * Converts a value to a saveable form inside a SaverScope, and save may return null.
 */
package app.state

interface StateSaver<Original, Saveable> {
    fun SaverScope.save(value: Original): Saveable?
}
