package app.fieldvalidation

import a60.h_2
import com.obnomex.feature.form.domain.model.item.field.EmailInputField

interface EmailValidator {
    /**
     * Validates one EmailInputField, and the outcome is one of the ValidationResult cases.
     */
    fun validate(field: EmailInputField): h_2<ValidationResult>
}
