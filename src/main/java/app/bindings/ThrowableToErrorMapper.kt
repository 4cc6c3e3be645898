/*
 * Turns any Throwable into a ValidationError with no message, discarding the error itself.
 */
package app.bindings

import app.fieldvalidation.ValidationResult

class ThrowableToErrorMapper : (Throwable) -> ValidationResult {
    override fun invoke(throwable: Throwable): ValidationResult {
        return ValidationResult.ValidationError(null)
    }
}
