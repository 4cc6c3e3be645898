/*
 * Implements form submission as a lazy Maybe: execute wraps a SubmitFormValuesAction built from
 * the fields, this use case and the uid.
 */
package com.obnomex.feature.account.data.common.repository

import accountactions.SubmitFormValuesAction
import com.obnomex.feature.account.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import io.reactivex.Maybe
import com.obnomex.feature.form.domain.usecase.SubmitFormValuesUseCase
import app.fieldvalidation.ValidationResult as SubmitResult

class SubmitFormValuesUseCaseImpl(
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper,
) : SubmitFormValuesUseCase {

    /**
     * Maybe.create runs the action once per subscription, so nothing is submitted until something
     * subscribes.
     */
    override fun execute(uid: String, formState: List<ValueField<*>>): Maybe<SubmitResult> =
        Maybe.create(
            SubmitFormValuesAction(
                formState,
                this,
                uid,
            )
        )
}
