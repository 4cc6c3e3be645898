package fr.m6.m6replay.feature.offline.expiration

import expiration.ExpirationTimeResourceManager
import javax.inject.Inject
import javax.inject.Singleton
import app.timing.ClockRepository

/**
 * Only one instance is kept, and its factory resolves it from the root scope.
 */
@Singleton
class FormatExpirationTimeUseCase @Inject constructor(
    val expirationTimeResourceManager: ExpirationTimeResourceManager,
    val clockRepository: ClockRepository
) {
}
