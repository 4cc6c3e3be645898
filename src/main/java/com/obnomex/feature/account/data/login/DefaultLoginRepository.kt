/*
 * Logs in by passing the request's email and password to gigyaManager and, only after that
 * succeeds, saving the request's fields. Success emits a Success holding the request's email. Any
 * failure, from the login call or from saving the fields, is passed through throwableMapper and
 * re-emitted as an error, so the Single still fails but with the mapped throwable.
 */
package com.obnomex.feature.account.data.login

import com.obnomex.feature.account.data.common.mapper.ThrowableMapper
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import gigya.AccountApi
import io.reactivex.rxjava3.core.Single
import app.feature.LoginFormUseCase as LoginRepository
import app.auth.result.LoginResult

internal class DefaultLoginRepository(
    private val gigyaManager: AccountApi,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper
) : LoginRepository {

    override fun login(loginRequest: LoginRepository.LoginRequest): Single<LoginResult> {
        return gigyaManager
            .login(loginRequest.email, loginRequest.password)
            .flatMap(onLoginSuccess(loginRequest))
            .onErrorResumeNext(onLoginError())
    }

    private fun onLoginError(): (Throwable) -> Single<LoginResult> = { throwable ->
        Single.error(throwableMapper.mapFromThrowable(throwable))
    }

    private fun onLoginSuccess(loginRequest: LoginRepository.LoginRequest): (Any) -> Single<LoginResult> = {
        saveFieldsUseCase.execute(loginRequest.fields)
            .toSingleDefault(LoginResult.Success(loginRequest.email) as LoginResult)
    }
}
