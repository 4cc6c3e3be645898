/*
 * Declares an injectable singleton that keeps a TimeRepository and an AuthenticationTokenConfig as
 * private properties and declares no further members.
 */
package com.obnomex.component.account.domain.pairing

import javax.inject.Inject
import javax.inject.Singleton

import fr.m6.m6replay.feature.time.api.TimeRepository

import authtoken.AuthenticationTokenConfig

@Singleton
class AuthenticationTokenFactory @Inject constructor(
    private val timeRepository: TimeRepository,
    private val authenticationTokenConfig: AuthenticationTokenConfig,
)
