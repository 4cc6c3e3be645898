/*
 * Contract for validating a single EmailInputField, with the outcome reported as a Maybe.
 */
package app.fieldvalidation

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.EmailInputField

interface EmailValidator {
    fun validate(field: EmailInputField): Maybe<ValidationResult>
}
