/*
 * Takes the tagging plan by injection and declares no body.
 */
package com.obnomex.feature.updater

import javax.inject.Inject
import monitoring.UpdaterTaggingPlan

class NotifyUpdateAvailableUseCase @Inject constructor(
    private val updaterTaggingPlan: UpdaterTaggingPlan
)
