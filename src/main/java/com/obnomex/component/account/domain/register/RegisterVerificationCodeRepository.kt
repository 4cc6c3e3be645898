package com.obnomex.component.account.domain.register

import io.reactivex.rxjava3.core.Completable

/** Asks the sign-in service to send an account's verification e-mail again. */
interface RegisterVerificationCodeRepository {
    fun requestVerificationCode(login: String): Completable
}
