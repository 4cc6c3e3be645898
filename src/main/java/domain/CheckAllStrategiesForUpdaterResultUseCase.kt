/*
 * Declares one suspending check, so callers need a coroutine to call it.
 */
package domain

import fr.m6.m6replay.helper.UpdateCheckResult

/**
 * Implemented by DefaultCheckAllStrategiesForUpdaterResultUseCase.
 */
interface CheckAllStrategiesForUpdaterResultUseCase {
    suspend fun checkAllStrategies(): UpdateCheckResult
}
