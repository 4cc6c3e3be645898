/*
 * A singleton that acts as both JwtProvider and JwtSupplier over one shared field.
 */
package com.obnomex.component.jwt.domain

import jwt.JwtProvider
import jwt.JwtSupplier

import jwtmodel.JwtStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JwtStore @Inject constructor() : JwtProvider, JwtSupplier {

    /**
     * Starts as null, and readers must handle that case.
     */
    var jwt: JwtStorage? = null
}
