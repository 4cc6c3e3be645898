/*
 * Validator that is called like a function on a single string, for example validator(text).
 */
package app.fieldvalidation

import io.reactivex.Maybe

interface StringValidator {
    operator fun invoke(data: String): Maybe<ValidationResult>
}
