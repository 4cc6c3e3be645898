package app.fieldvalidation

import a60.h_2
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface FieldListValidator {
    /**
     * Validates fields on their own values, without a separate data string.
     */
    fun validate(fields: List<ValueField<*>>): h_2<ValidationResult>
}
