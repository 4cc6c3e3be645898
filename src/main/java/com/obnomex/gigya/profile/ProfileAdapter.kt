/*
 * Bridges Profile2 and JSON strings for Moshi by delegating to the ProfileImpl adapter in both
 * directions.
 */
package com.obnomex.gigya.profile

import domain.Profile2
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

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
        // A Profile2 that is not a ProfileImpl is handed to the adapter as null.
        return adapter.toJson(profile as? ProfileImpl)
    }

}
