/*
 * Filters an update result through the prompt throttling repository. Only optional updates can be
 * suppressed, becoming NoUpdate when the repository says not to prompt.
 */
package com.obnomex.feature.updater

import com.obnomex.feature.updater.`UpdateAvailabilityStatus$Available$Mode` as Mode
import domain.GetOrThrottleUpdateUseCase
import domain.NoUpdate
import domain.UpdateAvailable
import fr.m6.m6replay.helper.UpdateCheckResult
import domain.UpdatePromptThrottlingRepository
import javax.inject.Inject

class DefaultGetOrThrottleUpdateUseCase @Inject constructor(
    private val updatePromptThrottlingRepository: UpdatePromptThrottlingRepository
) : GetOrThrottleUpdateUseCase {

    // Only optional updates are throttled
    override fun getOrThrottle(result: UpdateCheckResult): UpdateCheckResult =
        when (result) {
            is NoUpdate, is UpdateCheckResult.UpdateDialog -> result
            is UpdateAvailable -> if (result.updateInfo.status.mode == Mode.Optional) {
                // The repository is consulted only for optional updates. With
                // DefaultUpdatePromptThrottlingRepository, each call here also moves its stored
                // counter.
                if (updatePromptThrottlingRepository.mustPromptUserForAppUpdate()) result else NoUpdate
            } else {
                // Mandatory and Blocking updates pass through unchanged.
                result
            }
        }

}
