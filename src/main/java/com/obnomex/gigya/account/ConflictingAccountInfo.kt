/*
 * Carries the login ID and provider names of a conflicting account as read by Gson, and maps those
 * names onto SocialProvider values.
 */
package com.obnomex.gigya.account

import com.obnomex.gigya.login.SocialProvider
import com.google.gson.annotations.SerializedName

data class ConflictingAccountInfo(
       @SerializedName("loginID") private val loginID: String?,
       @SerializedName("loginProviders") private val gigyaLoginProviders: List<String>
) {
    /**
     * For ["site", "googleplus", "x"], site is dropped, googleplus is looked up as google, and x
     * is kept only if some SocialProvider has that code. Duplicates collapse in the set.
     */
    fun toSocialProviders(): Set<SocialProvider> = gigyaLoginProviders
            .map {
                when (it) {
                    SITE_PROVIDER -> null
                    GOOGLE_PLUS -> providersByName()["google"]
                    else -> providersByName()[it]
                }
            }
            .filterNotNull()
            .toSet()

    fun getLoginID(): String? = loginID

    companion object {
        private const val SITE_PROVIDER = "site"
        private const val GOOGLE_PLUS = "googleplus"

        private fun providersByName() = SocialProvider.values().map {
            it.code to it
        }.toMap()
    }
}
