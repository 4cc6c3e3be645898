/*
 * A single check, with the message to show when it is violated.
 */
package validation

interface ValidationRule<T> {

    fun isViolated(value: T): Boolean

    val message: String
}
