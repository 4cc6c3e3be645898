/*
 * Holds the token string read from the JWT endpoint's JSON response.
 */
package fr.m6.m6replay.feature.authentication.jwt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class JwtTokenResponse {
    var token: String? = null
}
