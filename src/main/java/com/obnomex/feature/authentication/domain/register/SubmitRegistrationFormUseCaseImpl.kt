package com.obnomex.feature.authentication.domain.register

import a60.h_2
import app.auth.LoginMethod
import com.obnomex.feature.form.domain.model.item.field.ValueField
import javax.inject.Inject
import k60.d_2
import register.RegisterRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import usecase.SubmitLoginFormUseCase
import app.fieldvalidation.ValidationResult
import app.fieldvalidation.ValueFieldsValidator

/**
 * The login step is held by its interface, so whichever SubmitLoginFormUseCase the scope binds
 * decides how logging in after registration behaves.
 */
class SubmitRegistrationFormUseCaseImpl @Inject constructor(
    private val registerRepository: RegisterRepository,
    private val loginUseCase: SubmitLoginFormUseCase,
    private val taggingPlan: AccountTaggingPlan
) : ValueFieldsValidator {

    override fun validate(itemValue: List<ValueField<*>>): h_2<ValidationResult> {
        // Registers the account first, then logs in with the same fields
        return d_2<ValidationResult> {
            // Order matters: login reuses these same fields, so the account must be registered
            // first.
            registerRepository.performRegistrationForm(itemValue)
            loginUseCase.validate(itemValue)
        }
            .f { taggingPlan.onRegistrationError(it.javaClass.simpleName, LoginMethod.EMAIL) }
    }
}
