/*
 * Lets Moshi convert between JSON strings and the Account interface by delegating to an inner
 * AccountImpl adapter that has ProfileAdapter registered.
 */
package com.obnomex.gigya.account

import accountapi.Account
import com.obnomex.gigya.profile.ProfileAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class AccountAdapter {
    private val adapter = Moshi.Builder()
         .add(ProfileAdapter())
         .build()
         .adapter<AccountImpl>(AccountImpl::class.java)

    @FromJson
    fun fromJson(account: String): Account? {
        return adapter.fromJson(account)
    }

    @ToJson
    fun toJson(account: Account): String? {
        // Any Account that is not an AccountImpl becomes null here before it reaches the inner
        // adapter.
        val adapted = account as? AccountImpl
        return adapter.toJson(adapted)
    }
}
