/*
 * Contract for validating fields, given a mandatory field's checked flag and a data string.
 */
package app.fieldvalidation

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface BooleanFieldsValidator {
    fun validate(isMandatoryFieldChecked: Boolean, data: String, fields: List<ValueField<*>>): Maybe<ValidationResult>
}
