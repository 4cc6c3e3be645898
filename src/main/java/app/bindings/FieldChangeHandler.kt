package app.bindings

import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.presentation.FormViewModel
import com.obnomex.feature.form.presentation.FormViewModel.Effect
import com.obnomex.feature.form.presentation.FormViewModel.Message
import event.Event

class FieldChangeHandler(
    private val field: ValueField<*>,
    private val viewModel: FormViewModel
) : (ValidationResult) -> Effect {
    /**
     * Valid keeps this field's value as last saved; either error shows a message and reverts only
     * this field.
     */
    override fun invoke(result: ValidationResult): Effect {
        return when (result) {
            ValidationResult.Valid -> Effect.StoreLastSavedValues(listOf(field))
            is ValidationResult.ValidationError -> {
                // Falls back to the generic error when the result has no message.
                val message = result.errorMessage ?: viewModel.formResourceProvider.genericError
                viewModel.messages.postValue(Event(Message.ShowMessage(message)))
                Effect.RevertLastSavedValues(listOf(field))
            }
            is ValidationResult.FieldsError -> {
                // Uses this field's entry in the error map, or the generic error when it has none.
                val message = result.fieldsError[field] ?: viewModel.formResourceProvider.genericError
                viewModel.messages.postValue(Event(Message.ShowMessage(message)))
                Effect.RevertLastSavedValues(listOf(field))
            }
        }
    }
}
