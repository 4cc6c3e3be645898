package com.sollevia.gigya

import account2.ApiResult
import account2.AccountInterceptor
import io.reactivex.Single
import javax.inject.Inject
import gigya.user.GigyaUserInfo

class AccountInterceptors @Inject constructor() : AccountInterceptor {
    private val interceptors = mutableListOf<AccountInterceptor>()

    // Runs the interceptors in order, each one receiving the output of the previous one
    private fun interceptFrom(
        p: Int,
        t: Single<ApiResult<GigyaUserInfo>>
    ): Single<ApiResult<GigyaUserInfo>> =
        if (p < interceptors.size) interceptFrom(p + 1, interceptors[p].transform(t)) else t

    /**
     * Starts at index 0; with an empty list the input Single is returned unchanged.
     */
    override fun transform(account: Single<ApiResult<GigyaUserInfo>>) =
        interceptFrom(0, account)
}
