/*
 * Acts on a validation result for the link-account view model. Error results become message
 * events, and a valid result starts the next-step use case, whose subscription joins the view
 * model's disposables.
 */
package feature.linkaccount.navigation

import app.fieldvalidation.ValidationResult
import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountViewModel
import fr.m6.m6replay.feature.linkaccount.presentation.LinkAccountViewModel.LinkAccountEvent
import event.Event
import io.reactivex.schedulers.Schedulers

class LinkAccountStateHandler(private val viewModel: LinkAccountViewModel) :
    (ValidationResult) -> Unit {
    override fun invoke(result: ValidationResult) {
        when (result) {
            is ValidationResult.ValidationError -> {
                viewModel.eventLiveData.value = Event(
                    LinkAccountEvent.ShowMessage(result.errorMessage)
                )
            }

            is ValidationResult.FieldsError -> {
                // Field error texts are joined with the default comma-and-space separator, in the
                // map's value order.
                viewModel.eventLiveData.value = Event(
                    LinkAccountEvent.ShowMessage(
                        result.fieldsError.values.joinToString()
                    )
                )
            }

            ValidationResult.Valid -> {
                // Subscribing on the io scheduler means the result can arrive off the main thread,
                // and nothing here moves it back, hence postValue. ThrowableIgnoringHandler drops
                // any error.
                viewModel.getNextStepUseCase()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { authEvent ->
                            viewModel.resultLiveData.postValue(
                                Event(authEvent))
                        },
                        ThrowableIgnoringHandler
                    )
                    .let(viewModel.disposables::add)
            }
        }
    }
}
