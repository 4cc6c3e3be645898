package com.obnomex.feature.authentication.data.common.repository

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import app.fieldvalidation.TextFieldsValidator
import app.fieldvalidation.ValidationResult
import javax.inject.Inject
import reactive.Single
import app.tasks2.SwitchSupplier

class SubmitFormValuesUseCaseImpl @Inject constructor(
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper
) : TextFieldsValidator {

    /**
     * Single.defer runs the supplier only on subscription, and again for each subscriber, so field
     * values are read at that moment.
     */
    override fun validate(partnerName: String?, fields: List<ValueField<*>>): Single<ValidationResult> =
        Single.defer(SwitchSupplier(fields, this, partnerName))
}
