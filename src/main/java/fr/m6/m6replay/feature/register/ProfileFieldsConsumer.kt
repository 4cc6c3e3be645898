/*
 * Passes a loaded profile-field result into the view model, emitting its displayed fields to
 * observers.
 */
package fr.m6.m6replay.feature.register

import fr.m6.m6replay.feature.profile.usecase.GetCombinedProfileFieldsByScreenUseCase

import io.reactivex.functions.Consumer

class ProfileFieldsConsumer<T>(private val viewModel: RegisterViewModel<T>) :
    Consumer<GetCombinedProfileFieldsByScreenUseCase.Result> {

    override fun accept(result: GetCombinedProfileFieldsByScreenUseCase.Result) {
        viewModel.apply {
            // Assigned before the emission, so observers reacting to _fields already find the
            // lateinit additionalFields set.
            additionalFields = result.additionalFields
            _fields.onNext(result.displayedFields)
        }
    }
}
