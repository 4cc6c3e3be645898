/*
 * Implements GetOrFetchJwtUseCase on top of a privately held JwtRepository that is injected
 * through the constructor.
 */
package com.obnomex.component.jwt.domain

import jwt.GetOrFetchJwtUseCase
import jwt.JwtRepository

import javax.inject.Inject

class DefaultGetOrFetchJwtUseCase @Inject constructor(
    private val jwtRepository: JwtRepository
) : GetOrFetchJwtUseCase
