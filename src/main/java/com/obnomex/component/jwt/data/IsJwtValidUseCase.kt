/*
 * Keeps an injected TimeRepository, through an internal constructor, and a fifteen-second TIMEOUT
 * duration.
 */
package com.obnomex.component.jwt.data

import java.time.Duration
import javax.inject.Inject
import fr.m6.m6replay.feature.time.api.TimeRepository

class IsJwtValidUseCase @Inject internal constructor(private val timeRepository: TimeRepository) {

    private companion object {
        val TIMEOUT: Duration = Duration.ofSeconds(15)
    }
}
