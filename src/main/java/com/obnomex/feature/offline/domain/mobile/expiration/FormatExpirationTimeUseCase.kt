/*
 * Singleton that exposes an ExpirationTimeResourceManager and a ClockRepository as public
 * properties and declares no methods.
 */
package com.obnomex.feature.offline.domain.mobile.expiration

import expiration.ExpirationTimeResourceManager
import app.timing.ClockRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FormatExpirationTimeUseCase @Inject constructor(
    val expirationTimeResourceManager: ExpirationTimeResourceManager,
    val clockRepository: ClockRepository
)
