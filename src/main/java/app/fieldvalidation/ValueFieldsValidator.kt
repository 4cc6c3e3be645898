package app.fieldvalidation

import a60.h_2
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface ValueFieldsValidator {
    /**
     * Same signature as FieldListValidator: fields only, with no extra data string.
     */
    fun validate(fields: List<ValueField<*>>): h_2<ValidationResult>
}
