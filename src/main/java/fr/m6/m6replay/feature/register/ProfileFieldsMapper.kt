/*
 * Prefills the email input of a profile-field result with an address supplied at construction.
 */
package fr.m6.m6replay.feature.register

import fr.m6.m6replay.feature.fields.model.field.EmailInputField
import fr.m6.m6replay.feature.profile.usecase.GetCombinedProfileFieldsByScreenUseCase

import io.reactivex.functions.Function

class ProfileFieldsMapper(private val initialEmail: String) :
    Function<GetCombinedProfileFieldsByScreenUseCase.Result, GetCombinedProfileFieldsByScreenUseCase.Result> {

    override fun apply(res: GetCombinedProfileFieldsByScreenUseCase.Result): GetCombinedProfileFieldsByScreenUseCase.Result {
        (res.displayedFields.firstOrNull { it is EmailInputField } as? EmailInputField)?.apply {
            value = initialEmail
        }
        // The same result object is returned, mutated in place.
        return res
    }
}
