package com.obnomex.feature.authentication.domain.login

import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import mapper.AccountMapper
import app.feature.LoginFormUseCase as LoginRepository

import javax.inject.Inject

/**
 * Holds field saving, error mapping, account mapping and LoginRepository; all are injected and
 * private.
 */
class LoginUseCase @Inject constructor(
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val throwableMapper: ThrowableMapper,
    private val accountMapper: AccountMapper,
    private val repository: LoginRepository
) {

    companion object
}
