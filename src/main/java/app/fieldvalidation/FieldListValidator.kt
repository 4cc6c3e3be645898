/*
 * Contract for validating a list of value fields as one unit.
 */
package app.fieldvalidation

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface FieldListValidator {
    fun validate(fields: List<ValueField<*>>): Maybe<ValidationResult>
}
