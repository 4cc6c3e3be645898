/*
 * Singleton that holds an injected TimeRepository and AuthenticationTokenConfig. Its factory
 * creates it once, in the root scope.
 */
package fr.m6.m6replay.feature.authentication

import authtoken.AuthenticationTokenConfig
import javax.inject.Inject
import javax.inject.Singleton
import fr.m6.m6replay.feature.time.api.TimeRepository

@Singleton
class AuthenticationTokenFactory @Inject constructor(
        private val timeRepository: TimeRepository,
        private val authenticationTokenConfig: AuthenticationTokenConfig
)
