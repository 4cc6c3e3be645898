/*
 * Account model built from a Gigya SDK account, with Moshi-generated JSON support.
 */
package com.obnomex.plugin.gigya.account

import accounts.Account
import com.gigya.android.sdk.account.models.GigyaAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import profile.Profile

/**
 * The JSON key isVerified maps to the property isValidated. Profile, socialProviders and
 * isValidated are non-null; every other field may be null.
 */
@JsonClass(generateAdapter = true)
class AccountImpl(
    @Json(name = "profile") override val profile: Profile,

    @Json(name = "uid") val uid: String?,
    @Json(name = "uidSignature") val uidSignature: String?,
    @Json(name = "signatureTimestamp") val signatureTimestamp: String?,
    @Json(name = "loginProvider") val loginProvider: String?,
    @Json(name = "socialProviders") val socialProviders: List<String>,

    @Json(name = "creationTimestamp") internal val creationTimestamp: Long?,
    @Json(name = "lastLoginTimestamp") val lastLoginTimestamp: Long?,

    @Json(name = "isVerified") override val isValidated: Boolean
) : Account {

    /**
     * Copies the SDK account. The signature timestamp becomes a string, and socialProviders is
     * split on commas, so "a,b" gives two entries and a null value gives an empty list.
     */
    internal constructor(gigyaAccount: GigyaAccount, profile: Profile) : this(
        profile,
        gigyaAccount.uid,
        gigyaAccount.uidSignature,
        gigyaAccount.signatureTimestamp?.toString(),
        gigyaAccount.loginProvider,
        gigyaAccount.socialProviders?.split(",") ?: emptyList(),
        gigyaAccount.createdTimestamp,
        gigyaAccount.lastLoginTimestamp,
        gigyaAccount.isVerified
    )
}
