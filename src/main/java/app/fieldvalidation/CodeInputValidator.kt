package app.fieldvalidation

import a60.h_2
import com.obnomex.feature.form.domain.model.item.field.CodeInputField

interface CodeInputValidator {
    /**
     * Validates one CodeInputField rather than a list of fields.
     */
    fun validate(field: CodeInputField): h_2<ValidationResult>
}
