/*
 * Contract for validating a single CodeInputField, with the outcome reported as a Maybe.
 */
package app.fieldvalidation

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.CodeInputField

interface CodeInputValidator {
    fun validate(field: CodeInputField): Maybe<ValidationResult>
}
