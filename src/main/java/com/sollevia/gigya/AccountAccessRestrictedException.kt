package com.sollevia.gigya

import account2.ApiResult
import account2.ApiResultImpl
import com.gigya.android.sdk.network.GigyaError

/**
 * The account exists but its access is restricted; carries the Gigya error that said so.
 */
class AccountAccessRestrictedException(
    private val gigyaError: GigyaError,
    message: String? = gigyaError.localizedMessage,
    cause: Throwable? = null
) : GigyaException(message, cause) {

    override fun errorCode() = gigyaError.errorCode

    override fun <T> createResult(): ApiResult<T> = ApiResultImpl(gigyaError)
}
