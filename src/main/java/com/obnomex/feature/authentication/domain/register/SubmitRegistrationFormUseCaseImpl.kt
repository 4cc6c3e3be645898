package com.obnomex.feature.authentication.domain.register

import app.auth.LoginMethod
import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Maybe
import javax.inject.Inject
import register.RegisterRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import app.fieldvalidation.FieldListValidator
import app.fieldvalidation.ValidationResult
import app.fieldvalidation.ValueFieldsValidator

/**
 * The login step is held by its interface, so whichever login validator the scope binds decides
 * how logging in after registration behaves.
 */
class SubmitRegistrationFormUseCaseImpl @Inject constructor(
    private val registerRepository: RegisterRepository,
    private val loginUseCase: FieldListValidator,
    private val taggingPlan: AccountTaggingPlan
) : ValueFieldsValidator {

    override fun validate(fields: List<ValueField<*>>): Maybe<ValidationResult> {
        // Registers the account first, then logs in with the same fields
        return Maybe.defer<ValidationResult> {
            // Order matters: login reuses these same fields, so the account must be registered
            // first.
            registerRepository.performRegistrationForm(fields)
                .andThen(loginUseCase.validate(fields))
        }
            .doOnError { taggingPlan.notifyAuthenticationFailed(it.javaClass.simpleName, LoginMethod.EMAIL) }
    }
}
