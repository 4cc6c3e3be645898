/*
 * Contract for turning two untyped maps into a Profile, then joining a GigyaAccount with that
 * Profile into a GigyaUserInfo.
 */
package com.sollevia.gigya.model

import com.gigya.android.sdk.account.models.GigyaAccount
import gigya.user.GigyaUserInfo

interface Factory {
    fun createProfile(map: Map<*, *>, additonalProfileField: Map<*, *>): Profile
    fun createAccount(gigyaAccount: GigyaAccount, profile: Profile): GigyaUserInfo
}
