package com.obnomex.gigya.register

import account2.AccountRepository as GigyaManager
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class GigyaRegisterVerificationCodeRepository @Inject constructor(
    private val gigyaManager: GigyaManager
) : RegisterVerificationCodeRepository {

    /**
     * Delegates to GigyaManager, which asks the service to mail the account's verification link
     * again; login (the account's UID) is passed through unchanged, and an error answer fails.
     */
    override fun requestVerificationCode(login: String): Completable =
        Completable.fromPublisher(gigyaManager.sendVerificationEmail(login).map { it.throwIfError() }.toFlowable())
}
