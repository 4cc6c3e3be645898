package com.obnomex.gigya.account

import accountapi.Account
import account2.AccountInterceptor
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Runs the registered interceptors in list order. With none registered, the input Single is
 * returned unchanged.
 */
class AccountInterceptors @Inject constructor() : AccountInterceptor {
    private val interceptors = mutableListOf<AccountInterceptor>()

    override fun intercept(account: Single<Account>): Single<Account> = interceptAt(0, account)

    /**
     * Recursion stops once index reaches the list size. With two interceptors, index 2 returns the
     * account as passed.
     */
    fun interceptAt(index: Int, account: Single<Account>): Single<Account> {
        if (index < interceptors.size) {
            // The output of each interceptor is handed to the next one in the list.
            return interceptors[index].intercept(account)
                   .compose { interceptAt(index + 1, it) }
        }
        return account
    }
}
