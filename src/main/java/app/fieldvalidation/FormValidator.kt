package app.fieldvalidation

import a60.h_2
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface FormValidator {
    fun validate(data: String, fields: List<ValueField<*>>): h_2<ValidationResult>
}
