/*
 * Holds account data in a Moshi-serializable form whose JSON keys are fixed by the Json
 * annotations, with the JSON key isVerified feeding isValidated. It can also be built from an SDK
 * GigyaAccount plus a separately supplied profile.
 */
package com.obnomex.gigya.account

import accountapi.Account
import com.gigya.android.sdk.account.models.GigyaAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import profileapi.Profile2

@JsonClass(generateAdapter = true)
class AccountImpl(
       @Json(name = "profile") override val profile: Profile2,
       @Json(name = "uid") val uid: String?,
       @Json(name = "uidSignature") val uidSignature: String?,
       @Json(name = "signatureTimestamp") val signatureTimestamp: String?,
       @Json(name = "loginProvider") val loginProvider: String?,
       @Json(name = "socialProviders") val socialProviders: List<String>,
       @Json(name = "creationTimestamp") override val creationTimestamp: Long?,
       @Json(name = "lastLoginTimestamp") override val lastLoginTimestamp: Long?,
       @Json(name = "isVerified") override val isValidated: Boolean
) : Account {

   /**
    * Copies fields from the SDK model, turning signatureTimestamp into text and splitting the
    * comma-joined socialProviders, so "google,facebook" gives ["google", "facebook"] and null
    * gives an empty list.
    */
   constructor(gigyaAccount: GigyaAccount, profile: Profile2) : this(
           profile = profile,
           uid = gigyaAccount.uid,
           uidSignature = gigyaAccount.uidSignature,
           signatureTimestamp = gigyaAccount.signatureTimestamp?.toString(),
           loginProvider = gigyaAccount.loginProvider,
           socialProviders = gigyaAccount.socialProviders?.split(",") ?: emptyList(),
           creationTimestamp = gigyaAccount.createdTimestamp,
           lastLoginTimestamp = gigyaAccount.lastLoginTimestamp,
           isValidated = gigyaAccount.isVerified
   )
}
