/*
 * Validation contract: a list of rules and a validate method.
 */
package validation

interface Validator<T> {

    val rules: List<ValidationRule<T>>

    fun validate(value: T): ValidationResult<T>

    object ValidatorUtils {

        // Checks every rule, keeps the violated ones in list order and does not stop at the first
        // failure; an empty rule list gives a valid result.
        fun <T> validate(validator: Validator<T>, value: T): ValidationResult<T> =
            ValidationResult(
                value = value,
                failingRules = validator.rules.filter { it.isViolated(value) }
            )
    }
}
