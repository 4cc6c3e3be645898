/*
 * An account record stored as JSON and exposed through GigyaUserInfo. It is built either by Moshi
 * from stored JSON or from an SDK GigyaAccount plus a Profile. Only the secondary constructor
 * assigns sessionToken, so an account built through the primary constructor reports null for it.
 */
package com.sollevia.gigya.model

import com.gigya.android.sdk.account.models.GigyaAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import gigya.user.GigyaUserInfo

/**
 * The Kotlin name isValidated maps to the JSON key isVerified and defaults to false.
 */
@JsonClass(generateAdapter = true)
class AccountImpl(
    @Json(name = "profile") @JvmField val profile: Profile,
    @Json(name = "uid") @JvmField val uid: String?,
    @Json(name = "uidSignature") @JvmField val uidSignature: String?,
    @Json(name = "signatureTimestamp") @JvmField val signatureTimestamp: String?,
    @Json(name = "loginProvider") @JvmField val loginProvider: String?,
    @Json(name = "socialProviders") @JvmField val socialProviders: @JvmSuppressWildcards List<String>,
    @Json(name = "creationTimestamp") @JvmField val creationTimestamp: Long?,
    @Json(name = "lastLoginTimestamp") @JvmField val lastLoginTimestamp: Long?,
    @Json(name = "isVerified") @JvmField val isValidated: Boolean = false
) : GigyaUserInfo {

    /**
     * Converts SDK values: signatureTimestamp becomes its string form, and the comma-separated
     * socialProviders string is split into a list. For example, "google,facebook" gives two
     * entries, and null gives an empty list.
     */
    constructor(gigyaAccount: GigyaAccount, profile: Profile) : this(
        profile,
        gigyaAccount.uid,
        gigyaAccount.uidSignature,
        gigyaAccount.signatureTimestamp?.toString(),
        gigyaAccount.loginProvider,
        gigyaAccount.socialProviders?.split(",").orEmpty(),
        gigyaAccount.createdTimestamp,
        gigyaAccount.lastLoginTimestamp,
        gigyaAccount.isVerified
    ) {
        sessionToken = gigyaAccount.sessionInfo?.sessionToken
    }

    /**
     * The SDK session's token; it is not part of the stored JSON.
     */
    @Transient
    private var sessionToken: String? = null

    override fun getProfile(): Profile {
        return profile
    }

    override fun getUid(): String? {
        return uid
    }

    override fun getUidSignature(): String? {
        return uidSignature
    }

    override fun getSignatureTimestamp(): String? {
        return signatureTimestamp
    }

    fun getLoginProvider(): String? {
        return loginProvider
    }

    /**
     * Null unless the account was built through the GigyaAccount constructor and that account
     * carried session info with a token.
     */
    override fun getSessionToken(): String? {
        return sessionToken
    }
}
