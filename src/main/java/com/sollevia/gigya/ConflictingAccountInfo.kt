/*
 * Gson-mapped account record with a login ID and raw provider names. resolveProviders turns the
 * names into LoginProvider values: it drops the site entry, maps googleplus to google and skips
 * unknown names. hasSiteLogin checks for the site entry.
 */
package com.sollevia.gigya

import account2.LoginProvider
import com.google.gson.annotations.SerializedName

data class ConflictingAccountInfo(
    @SerializedName("loginID") val loginID: String?,
    @SerializedName("loginProviders") private val gigyaLoginProviders: List<String>
) {
    /**
     * The map is rebuilt on every access. If two providers share a provName, the later one in
     * values() wins.
     */
    private val providersByName
        get() =
            LoginProvider.values().map { it.provName to it }.toMap()

    fun resolveProviders(): Set<LoginProvider> {
        return gigyaLoginProviders.mapNotNull { providerName ->
            when (providerName) {
                SITE_PROVIDER -> null
                GOOGLE_PLUS -> providersByName["google"]
                else -> providersByName[providerName]
            }
        }.toSet()
    }

    fun hasSiteLogin() = gigyaLoginProviders.contains(SITE_PROVIDER)

    companion object {
        private const val SITE_PROVIDER = "site"
        private const val GOOGLE_PLUS = "googleplus"
    }
}
