/*
 * Logs a user in with email and password through the account repository, then saves the form's
 * submitted fields, and always ends in a LoginFormResult rather than an error. The login response
 * is unwrapped with getOrThrow, so a failed login skips the save step and lands in the single
 * onErrorResumeNext at the end. That handler sends a GigyaException to a FieldError and any other
 * throwable to a generic Error.
 */
package com.obnomex.feature.authentication.data.login

import fr.m6.m6replay.user.GigyaUserManager
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.GigyaException
import account2.AccountRepository as GigyaManager
import io.reactivex.Single
import javax.inject.Inject
import app.feature.LoginFormResult
import app.feature.LoginFormUseCase
import app.fieldvalidation.ValidationResult

class DefaultLoginRepository @Inject constructor(
    private val gigyaManager: GigyaManager,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper
) : LoginFormUseCase {

    override fun execute(params: LoginFormUseCase.LoginFormParams): Single<LoginFormResult> {
        return gigyaManager.loginWithPassword(params.email, params.password)
            .flatMap { result ->
                val info = result.getOrThrow()
                // A failure to save the fields is swallowed by onErrorComplete, so a successful
                // login still yields Success with the mapped account.
                saveFieldsUseCase.saveFields(TAG, params.valueFields)
                    .doOnError { }
                    .onErrorComplete()
                    .andThen(
                        Single.just<LoginFormResult>(
                            LoginFormResult.Success(
                                GigyaUserManager.AccountMapper(info),
                                ValidationResult.Valid
                            )
                        )
                    )
            }
            .onErrorResumeNext { e: Throwable ->
                if (e is GigyaException) {
                    // The error code comes with per-field messages, which throwableMapper builds
                    // from the exception and the submitted fields.
                    Single.just(LoginFormResult.FieldError(e.errorCode(), throwableMapper.mapThrowable(e, params.valueFields)))
                } else {
                    Single.just(LoginFormResult.Error(e, ValidationResult.ValidationError(null)))
                }
            }
    }

    companion object {
        const val TAG = "Login"
    }
}
