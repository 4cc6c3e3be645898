/*
 * Holds the token read from the response's "token" field through the JwtToken adapter.
 */
package com.obnomex.component.jwt.data

import com.obnomex.component.jwt.data.model.JwtToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class JwtTokenResponse(@Json(name = "token") val token: JwtToken)
