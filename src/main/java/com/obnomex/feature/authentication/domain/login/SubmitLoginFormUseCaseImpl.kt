package com.obnomex.feature.authentication.domain.login

import app.feature.FormResultSelector
import app.feature.LoginFormUseCase
import app.feature.LoginResultHandler
import app.feature.LoginSubmitAction
import com.obnomex.feature.form.domain.model.item.field.EmailInputField
import com.obnomex.feature.form.domain.model.item.field.PasswordInputField
import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Maybe
import javax.inject.Inject
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import app.fieldvalidation.FieldListValidator
import app.fieldvalidation.ValidationResult

class SubmitLoginFormUseCaseImpl @Inject constructor(
        internal val loginRepository: LoginFormUseCase,
        val taggingPlan: AccountTaggingPlan
) : FieldListValidator {

    /**
     * Login errors are tagged by the simple class name of the value handed to the handler, always
     * with LoginMethod.EMAIL as the method. A missing or empty email or password fails at once,
     * and the login repository is never called.
     */
    override fun validate(fields: List<ValueField<*>>): Maybe<ValidationResult> = Maybe.defer {
        val email = fields.filterIsInstance<EmailInputField>().firstOrNull()?.value
        val password = fields.filterIsInstance<PasswordInputField>().firstOrNull()?.value
        if (email.isNullOrEmpty() || password.isNullOrEmpty()) {
            // The password is shown as "***" only when it has content.
            val maskedPassword = if (password.isNullOrEmpty()) password else "***"
            Maybe.error(IllegalArgumentException("email and password cannot be empty (email: $email, password: $maskedPassword"))
        } else {
            loginRepository.execute(LoginFormUseCase.LoginFormParams(email, password, fields))
                .doOnSubscribe(LoginSubmitAction(this)::invoke)
                .doOnSuccess(LoginResultHandler(this)::invoke)
                .map(FormResultSelector::invoke)
                .toMaybe()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
