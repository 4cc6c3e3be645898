/*
 * Logs in by passing the params' email and password to the account repository and mapping the
 * emitted result to an Account with AccountMappers.toAccount.
 */
package fr.m6.m6replay.feature.login.usecase

import account.Account
import account2.AccountRepository
import io.reactivex.rxjava3.core.Single
import login.LoginUseCase
import mapping.AccountMappers

class MobileLoginUseCase(private val gigyaManager: AccountRepository) : LoginUseCase {
    override fun login(params: LoginUseCase.Params): Single<Account>
            = gigyaManager.login(params.email, params.password)
        .map(AccountMappers::toAccount)
}
