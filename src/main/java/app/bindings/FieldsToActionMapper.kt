package app.bindings

import a60.m_2
import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.presentation.FormViewModel.Effect

class FieldsToActionMapper(private val fields: List<ValueField<*>>) :
    (ValidationResult) -> m_2<Effect> {
    /**
     * Valid saves all fields, ValidationError only hides the submitting state, and FieldsError
     * moves to the first failing field.
     */
    override fun invoke(result: ValidationResult): m_2<Effect> {
        return when (result) {
            is ValidationResult.Valid -> m_2.t(Effect.StoreLastSavedValues(fields))
            is ValidationResult.ValidationError -> m_2.t(Effect.HideSubmitting)
            is ValidationResult.FieldsError -> m_2.t(Effect.NavigateToFirstErrorField(result.fieldsError))
        }
    }
}
