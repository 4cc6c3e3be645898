package com.obnomex.feature.authentication.domain.login

import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper
import mapper.AccountMapper
import app.feature.LoginFormUseCase as LoginRepository
import app.feature.LoginFormResult
import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Single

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

    /**
     * The credentials of one login, with the form's value fields saved once it succeeds.
     */
    class Param(val email: String, val password: String, val valueFields: List<ValueField<*>> = emptyList())

    /**
     * Logs in through the repository, which saves the fields and maps a refusal to a field or
     * form error.
     */
    fun execute(param: Param): Single<LoginFormResult> =
        repository.execute(LoginRepository.LoginFormParams(param.email, param.password, param.valueFields))

    companion object
}
