/*
 * A singleton use case that keeps a privately injected JwtSupplier.
 */
package com.obnomex.component.jwt.domain

import jwt.JwtSupplier

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetLocalJwtUseCase @Inject constructor(
    private val jwtSupplier: JwtSupplier
)
