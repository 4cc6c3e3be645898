package com.obnomex.feature.authentication.domain.login

import a60.h_2
import app.auth.LoginMethod
import com.obnomex.feature.form.domain.model.item.field.ValueField
import javax.inject.Inject
import login.LoginRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import usecase.SubmitLoginFormUseCase
import app.fieldvalidation.ValidationResult

class SubmitLoginFormUseCaseImpl @Inject constructor(
        private val loginRepository: LoginRepository,
        val taggingPlan: AccountTaggingPlan
) : SubmitLoginFormUseCase {

    /**
     * Login errors are tagged by the simple class name of the value handed to the handler, always
     * with LoginMethod.EMAIL as the method.
     */
    override fun validate(valueItems: List<ValueField<*>>): h_2<ValidationResult> {
        return h_2.e { loginRepository.performLogin(valueItems) }
            .f { taggingPlan.onLoginError(it.javaClass.simpleName, LoginMethod.EMAIL) }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
