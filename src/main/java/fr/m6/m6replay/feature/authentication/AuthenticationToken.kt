package fr.m6.m6replay.feature.authentication

/**
 * Class that represents the authentication token that is sent when authentication is required.
 *
 * @property token The signed token
 * @property tokenTimestamp The time at which the token was signed
 */
data class AuthenticationToken(
    val token: String,
    val tokenTimestamp: String
)
