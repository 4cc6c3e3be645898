/*
 * Turns the validation result for one changed field into an action: a valid result stores that
 * field's value as last saved, while either error kind posts a message event and reverts the field
 * to its last saved value.
 */
package app.bindings

import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.presentation.FormViewModel
import com.obnomex.feature.form.presentation.FormViewModel.Action
import com.obnomex.feature.form.presentation.FormViewModel.Message
import event.Event

class FieldChangeHandler(
    private val field: ValueField<*>,
    private val viewModel: FormViewModel
) : (ValidationResult) -> Action {
    override fun invoke(result: ValidationResult): Action {
        return when (result) {
            ValidationResult.Valid -> Action.StoreLastSavedValues(listOf(field))
            is ValidationResult.ValidationError -> {
                val message = result.errorMessage ?: viewModel.formResourceProvider.title
                viewModel.messageEvents.postValue(Event(Message.ShowMessage(message)))
                Action.RevertLastSavedValues(listOf(field))
            }
            is ValidationResult.FieldsError -> {
                // Uses the message keyed by this field in the fields error map, falling back to
                // the form title when the field has no entry.
                val message = result.fieldsError[field] ?: viewModel.formResourceProvider.title
                viewModel.messageEvents.postValue(Event(Message.ShowMessage(message)))
                Action.RevertLastSavedValues(listOf(field))
            }
        }
    }
}
