package fr.m6.m6replay.feature.resetpassword

import account2.AccountRepository
import account2.ApiResult
import io.reactivex.Single
import javax.inject.Inject
import util.function.Transformer

/**
 * Takes an AccountRepository by injection and asks it to send a reset password mail to the given
 * email.
 */
class ResetPasswordUseCase @Inject constructor(
    private val gigyaManager: AccountRepository,
) : Transformer<String, Single<ApiResult<Void>>> {
    override fun apply(input: String): Single<ApiResult<Void>> = gigyaManager.resetPassword(input)
}
