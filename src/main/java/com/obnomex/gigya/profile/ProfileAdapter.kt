package com.obnomex.gigya.profile

import domain.Profile2
import r10.FromJson
import r10.Moshi
import r10.ToJson

class ProfileAdapter {

    private val adapter = Moshi.Builder()
            .build()
            .adapter(ProfileImpl::class.java)

    @FromJson
    fun fromJson(profile: String): Profile2? {
        return adapter.fromJson(profile)
    }

    @ToJson
    fun toJson(profile: Profile2): String? {
        // A non-ProfileImpl becomes null, which ProfileImplJsonAdapter.toJson rejects with
        // NullPointerException.
        return adapter.toJson(profile as? ProfileImpl)
    }

}
