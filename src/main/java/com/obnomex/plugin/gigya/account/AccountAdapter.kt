/*
 * Moshi adapter that turns an Account into a JSON string and back. It hands the work to a nested
 * Moshi instance that can handle AccountImpl and knows Profile through ProfileAdapter.
 */
package com.obnomex.plugin.gigya.account

import accounts.Account
import com.obnomex.plugin.gigya.profile.ProfileAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class AccountAdapter {
    private val adapter = Moshi.Builder().apply {
        add(ProfileAdapter())
    }.build().adapter(AccountImpl::class.java)

    @FromJson
    fun fromJson(account: String): Account? {
        return adapter.fromJson(account)
    }

    @ToJson
    fun toJson(account: Account): String? {
        // Any Account that is not an AccountImpl reaches the delegate as null.
        return adapter.toJson(account as? AccountImpl)
    }
}
