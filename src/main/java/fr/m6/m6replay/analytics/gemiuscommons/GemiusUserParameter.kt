/*
 * String-only Gemius user parameters whose defaults describe an unknown, logged-out user.
 */
package fr.m6.m6replay.analytics.gemiuscommons

data class GemiusUserParameter(
        val userAgeRange: String = "unknown",
        val userGender: String = "unknown",
        val isLoggedIn: String = "false"
)
