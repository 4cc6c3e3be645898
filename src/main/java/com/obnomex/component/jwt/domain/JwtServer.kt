package com.obnomex.component.jwt.domain

import com.obnomex.component.jwt.data.model.JwtResult

/**
 * Asks the JWT server for a new token.
 */
interface JwtServer {
    suspend fun fetchToken(): JwtResult
}
