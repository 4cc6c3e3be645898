/*
 * Submits the login form as an Observable. It runs a LoginStep built from the fields and this use
 * case, emits its result, and then runs LoginErrorStep.
 */
package com.obnomex.feature.account.domain.login

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.rxjava3.core.Observable
import login.LoginErrorStep
import app.feature.LoginFormUseCase as LoginRepository
import form.screens.LoginStep
import app.fieldvalidation.ValidationResult as SubmitFormResult
import submitform.SubmitLoginFormUseCase
import fr.m6.m6replay.analytics.TaggingPlan

internal class SubmitLoginFormUseCaseImpl(
    private val loginRepository: LoginRepository,
    private val taggingPlan: TaggingPlan
) : SubmitLoginFormUseCase {
    override fun execute(fields: List<ValueField<*>>): Observable<SubmitFormResult> = Observable
        .fromCallable(LoginStep(fields, this))
        .doOnComplete(LoginErrorStep(this))
}
