/*
 * Moshi adapter object that maps a Profile to and from a JSON string, delegating to a ProfileImpl
 * adapter built from a plain Moshi instance.
 */
package com.obnomex.plugin.gigya.profile

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import domain.Profile

class ProfileAdapter {

    private val adapter: JsonAdapter<ProfileImpl> =
        Moshi.Builder()
                .build()
                .adapter(ProfileImpl::class.java)

    @FromJson
    fun fromJson(profile: String): Profile? = adapter.fromJson(profile)

    @ToJson
    fun toJson(profile: Profile): String? = adapter.toJson(profile as? ProfileImpl)
}
