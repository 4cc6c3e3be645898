/*
 * A validated value with the rules it broke; isValid holds only when none failed.
 */
package validation

data class ValidationResult<T>(

    val value: T,

    val failingRules: List<ValidationRule<T>>,
) {
    val isValid: Boolean
        get() = failingRules.isEmpty()
}
