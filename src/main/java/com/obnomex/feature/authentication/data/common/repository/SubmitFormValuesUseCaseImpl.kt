package com.obnomex.feature.authentication.data.common.repository

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import app.fieldvalidation.TextFieldsValidator
import app.fieldvalidation.ValidationResult
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject

class SubmitFormValuesUseCaseImpl @Inject constructor(
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper
) : TextFieldsValidator {

    /**
     * Maybe.defer runs only on subscription, and again for each subscriber, so field values are
     * read at that moment. An empty list saves nothing and completes empty; a failed save becomes
     * the fields' errors.
     */
    override fun validate(data: String, fields: List<ValueField<*>>): Maybe<ValidationResult> =
        Maybe.defer {
            if (fields.isEmpty()) {
                Maybe.empty()
            } else {
                saveFieldsUseCase.saveFields(data, fields)
                    .andThen(Single.just<ValidationResult>(ValidationResult.Valid))
                    .onErrorReturn { throwableMapper.mapThrowable(it, fields) }
                    .toMaybe()
            }
        }
}
