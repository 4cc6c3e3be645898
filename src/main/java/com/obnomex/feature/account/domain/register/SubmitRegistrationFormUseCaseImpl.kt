/*
 * Submits the registration form as an Observable. It runs a RegistrationStep built from the fields
 * and this use case, emits its result, and then, on completion, runs RegistrationErrorStep.
 */
package com.obnomex.feature.account.domain.register

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.rxjava3.core.Observable
import registration.RegisterRepository
import registration.RegistrationErrorStep
import registration.RegistrationStep
import submitform.SubmitLoginFormUseCase
import submitform.SubmitRegistrationFormUseCase
import fr.m6.m6replay.analytics.TaggingPlan

internal class SubmitRegistrationFormUseCaseImpl(
    private val registerRepository: RegisterRepository,
    private val loginUseCase: SubmitLoginFormUseCase,
    private val taggingPlan: TaggingPlan
) : SubmitRegistrationFormUseCase {
    /**
     * The callable runs again for each subscriber. If it throws, the Observable errors and
     * RegistrationErrorStep does not run.
     */
    override fun execute(fields: List<ValueField<*>>) = Observable
        .fromCallable(RegistrationStep(fields, this))
        .doOnComplete(RegistrationErrorStep(this))
}
