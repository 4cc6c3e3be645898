/*
 * Value holder pairing a token string with its timestamp, kept as text.
 */
package app.auth3

data class AuthenticationToken(val token: String, val tokenTimestamp: String)
