/*
 * Reacts to the validation result of a submission action through side effects only: on success it
 * posts the action's label as a message if present and hands any navigation to the view model, and
 * on a general error it posts a message.
 */
package app.bindings

import app.fieldvalidation.ValidationResult
import com.obnomex.feature.form.domain.model.SubmissionAction
import com.obnomex.feature.form.presentation.FormViewModel
import com.obnomex.feature.form.presentation.FormViewModel.Message
import event.Event

class SubmissionActionHandler(
    private val action: SubmissionAction,
    private val viewModel: FormViewModel
) : (ValidationResult) -> Unit {
    override fun invoke(result: ValidationResult) {
        when (result) {
            is ValidationResult.Valid -> {
                action.label?.let { submissionMessage ->
                    viewModel.messageEvents.postValue(Event(Message.ShowMessage(submissionMessage)))
                }
                action.navigation?.let { navigation ->
                    viewModel.handleNavigation(navigation)
                }
            }
            is ValidationResult.ValidationError -> {
                // The message falls back from the result's error text to the action's message,
                // then the form title.
                val message = result.errorMessage
                    ?: action.message
                    ?: viewModel.formResourceProvider.title
                viewModel.messageEvents.postValue(Event(Message.ShowMessage(message)))
            }
            is ValidationResult.FieldsError -> {
                //Do nothing
            }
        }
    }
}
