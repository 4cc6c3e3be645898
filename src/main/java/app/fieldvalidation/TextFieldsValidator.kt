/*
 * Contract for validating a list of value fields against a data string.
 */
package app.fieldvalidation

import io.reactivex.Maybe
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface TextFieldsValidator {
    fun validate(data: String, fields: List<ValueField<*>>): Maybe<ValidationResult>
}
