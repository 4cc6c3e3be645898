/*
 * Maps an update check result to another, synchronously, without suspending.
 */
package domain

import fr.m6.m6replay.helper.UpdateCheckResult

/**
 * Implemented by DefaultGetOrThrottleUpdateUseCase.
 */
interface GetOrThrottleUpdateUseCase {
    fun getOrThrottle(result: UpdateCheckResult): UpdateCheckResult
}
