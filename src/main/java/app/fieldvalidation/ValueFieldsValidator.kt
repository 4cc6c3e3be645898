/*
 * Contract for validating a list of value fields, with the outcome reported as a Maybe.
 */
package app.fieldvalidation

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface ValueFieldsValidator {
    fun validate(fields: List<ValueField<*>>): Maybe<ValidationResult>
}
