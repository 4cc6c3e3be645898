/*
 * Runs one full update check and returns its result. It signals the start to the tagging plan,
 * gathers a raw result from all strategies, then passes it through throttling and reports the
 * throttled outcome. The raw and throttled results are both kept so they can be compared.
 */
package com.obnomex.feature.updater

import com.obnomex.feature.updater.`UpdateAvailabilityStatus$Available$Mode` as Mode
import domain.CheckAllStrategiesForUpdaterResultUseCase
import domain.GetOSVersionCodeUseCase
import domain.GetOrThrottleUpdateUseCase
import domain.NoUpdate
import domain.UpdateAvailable
import fr.m6.m6replay.helper.UpdateCheckResult
import javax.inject.Inject
import monitoring.UpdaterTaggingPlan

class CheckUpdateUseCase @Inject constructor(
    private val checkAllStrategiesForUpdaterResult: CheckAllStrategiesForUpdaterResultUseCase,
    private val getOrThrottleUpdate: GetOrThrottleUpdateUseCase,
    private val updaterTaggingPlan: UpdaterTaggingPlan,
    private val getOSVersionCode: GetOSVersionCodeUseCase
) {

    suspend fun checkUpdate(): UpdateCheckResult {
        updaterTaggingPlan.onCheckStarted()
        val originalResult = checkAllStrategiesForUpdaterResult.checkAllStrategies()
        val optionalResult = getOrThrottleUpdate.getOrThrottle(originalResult)
        // The results differ when throttling swapped in another result, for example an optional
        // update turned into NoUpdate. That check then also reaches the NoUpdate branch below, so
        // it is reported as both throttled and no update.
        if (originalResult != optionalResult) {
            updaterTaggingPlan.onUpdateThrottled()
        }
        if (optionalResult == NoUpdate) {
            updaterTaggingPlan.onNoUpdateAvailable()
        } else if (optionalResult is UpdateAvailable) {
            // Mandatory reports false and Optional reports true. Blocking instead reports the
            // device API level. A result that is neither NoUpdate nor UpdateAvailable gets no
            // availability event.
            when (optionalResult.updateInfo.status.mode) {
                Mode.Mandatory -> updaterTaggingPlan.onUpdateAvailable(false)
                Mode.Optional -> updaterTaggingPlan.onUpdateAvailable(true)
                Mode.Blocking -> updaterTaggingPlan.onBlockingUpdate(getOSVersionCode())
            }
        }
        return optionalResult
    }

}
