/*
 * Provides Moshi adapter methods that turn a JSON string into a GigyaUserInfo backed by
 * AccountImpl and back again. They use a private Moshi instance that knows ProfileAdapter, so the
 * nested profile can be converted.
 */
package com.sollevia.gigya.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.sollevia.gigya.model.AccountImpl
import gigya.user.GigyaUserInfo

class AccountAdapter {

    private val accountAdapter: JsonAdapter<AccountImpl> = Moshi.Builder().add(ProfileAdapter()).build().adapter(
        AccountImpl::class.java)

    @FromJson
    fun fromJson(account: String): GigyaUserInfo? {
        return accountAdapter.fromJson(account)
    }

    @ToJson
    fun toJson(account: GigyaUserInfo): String {
        return accountAdapter.toJson(account as? AccountImpl)
    }
}
