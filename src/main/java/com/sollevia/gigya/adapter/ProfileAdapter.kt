/*
 * Lets Moshi read and write a Profile as a JSON string value that holds an encoded ProfileImpl
 * object. fromJson parses that string, and toJson encodes the profile and returns the text.
 */
package com.sollevia.gigya.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.sollevia.gigya.model.Profile
import com.sollevia.gigya.model.ProfileImpl

class ProfileAdapter {

    private val profileAdapter: JsonAdapter<ProfileImpl> = Moshi.Builder().build().adapter(ProfileImpl::class.java)

    @FromJson
    fun fromJson(profile: String): Profile? {
        return profileAdapter.fromJson(profile)
    }

    @ToJson
    fun toJson(profile: Profile): String {
        return profileAdapter.toJson(profile as? ProfileImpl)
    }
}
