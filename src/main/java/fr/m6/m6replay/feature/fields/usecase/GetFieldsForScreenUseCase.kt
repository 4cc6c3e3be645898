/*
 * Keeps only the parsed fields whose screens contain the given FormFlow; each call re-runs the
 * full load and parse of GetAllFieldsUseCase.
 */
package fr.m6.m6replay.feature.fields.usecase

import fr.m6.m6replay.common.usecase.UseCase

import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow

import io.reactivex.Single

class GetFieldsForScreenUseCase(private val getAllFieldsUseCase: GetAllFieldsUseCase) :
    UseCase<FormFlow, Single<List<Field>>> {
    override fun execute(screen: FormFlow): Single<List<Field>> {
        return getAllFieldsUseCase.execute()
            .map { list -> list.filter { field -> screen in field.screens } }
    }
}
