/*
 * Splits fields for a screen: those configured for the screen form displayedFields, and the
 * passed-in value fields missing from that list form additionalFields.
 */
package fr.m6.m6replay.feature.fields.usecase

import fr.m6.m6replay.common.usecase.UseCase

import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.model.ProfileField
import fr.m6.m6replay.feature.fields.model.StorageInfo
import fr.m6.m6replay.feature.fields.model.ValueField

import io.reactivex.Observable

class GetCombinedProfileFieldsByScreenUseCase(
    private val getFieldsForScreenUseCase: GetFieldsForScreenUseCase,
    private val updateProfileFieldsUseCase: UpdateProfileFieldsUseCase,
    private val getHydratedProfileFieldsUseCase: GetHydratedProfileFieldsUseCase
) : UseCase<GetCombinedProfileFieldsByScreenUseCase.Params, Observable<GetCombinedProfileFieldsByScreenUseCase.Result>> {
    /**
     * Matching uses ==, so equals decides membership; for example, fields [A, B] against displayed
     * [B, C] give additionalFields [A]. The lookup Single emits one Result, and toObservable then
     * completes.
     */
    override fun execute(param: Params): Observable<Result> {
        return getFieldsForScreenUseCase.execute(param.screen)
            .map { displayedFields ->
                Result(
                    displayedFields = displayedFields,
                    additionalFields = param.fields.filterNot { field -> displayedFields.any { it == field } }
                )
            }
            .toObservable()
    }

    /**
     * Returns the storage info of a field coming from the profile, or null.
     */
    private fun storageInfoOf(field: ValueField<*>): StorageInfo? {
        return (field as? ProfileField)?.storageInfo
    }

    /**
     * fields are the caller's values to split, and screen selects which configured fields are
     * displayed.
     */
    data class Params(val fields: List<ValueField<*>>, val screen: FormFlow)

    data class Result(
        val displayedFields: List<Field>,
        val additionalFields: List<ValueField<*>>
    )
}
