/*
 * Submits form values by saving them with SaveFieldsUseCase and returning a Single of SubmitResult
 * that reports failure as a value, not as an error.
 */
package fr.m6.m6replay.feature.fields.data.repository

import com.obnomex.feature.form.domain.model.item.field.ValueField
import formrepository.SubmitFormValuesRepository
import app.fieldvalidation.ValidationResult as SubmitResult
import formresult.SubmitResultMappers
import fr.m6.m6replay.feature.fields.usecase.SaveFieldsUseCase
import io.reactivex.Single as ReactiveSingle
import io.reactivex.internal.operators.single.SingleDelayWithCompletable as CompletableThenSingle
import io.reactivex.internal.operators.single.SingleJust as JustSingle

class SubmitFormValuesRepositoryImpl(
private val saveFieldsUseCase: SaveFieldsUseCase,
) : SubmitFormValuesRepository {

override fun submit(fields: List<ValueField<*>>): ReactiveSingle<SubmitResult> {
    val saveFields = saveFieldsUseCase.execute(SaveFieldsUseCase.Param(fields))
    // SingleDelayWithCompletable waits for the save Completable to complete before emitting
    // Success; a save error skips Success and is mapped by ON_ERROR into a result instead.
    return CompletableThenSingle(JustSingle<SubmitResult>(SubmitResult.Success), saveFields)
        .onErrorReturn(SubmitResultMappers.ON_ERROR)
}
}
