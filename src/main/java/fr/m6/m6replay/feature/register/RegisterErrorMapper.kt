/*
 * Maps a registration error to a replacement Single of Account: either a login attempt or the same
 * error re-emitted.
 */
package fr.m6.m6replay.feature.register

import fr.m6.m6replay.feature.account.EmailAlreadyExistsError
import com.sollevia.gigya.GigyaException
import gigya.user.GigyaUserInfo as Account

import com.obnomex.feature.authentication.domain.login.LoginUseCase

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class RegisterErrorMapper<T>(
    private val viewModel: RegisterViewModel<T>,
    private val email: String,
    private val password: String
) : Function<Throwable, SingleSource<Account>> {

    // An already registered e-mail falls back to a login with the same credentials
    override fun apply(e: Throwable): SingleSource<Account> {
        // Needs a GigyaException carrying at least one EmailAlreadyExistsError; every other
        // failure, including other Gigya errors, is passed on unchanged through Single.error.
        return if (e is GigyaException && e.validationErrors.any { it is EmailAlreadyExistsError }) {
            // Reported as soon as this branch is taken, whatever the login's outcome.
            viewModel.taggingPlan.reportRegisterExistingAccountEvent()
            viewModel.loginUseCase.execute(LoginUseCase.Param(email, password))
        } else {
            Single.error(e)
        }
    }
}
