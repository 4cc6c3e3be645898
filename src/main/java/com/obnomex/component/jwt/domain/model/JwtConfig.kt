package com.obnomex.component.jwt.domain.model

/**
 * Where the JWT is fetched from, and whether every request carries it (otherwise only the
 * requests that ask for it by tag or annotation).
 */
data class JwtConfig(
    val baseUrl: String,
    val alwaysAddJwt: Boolean
)
