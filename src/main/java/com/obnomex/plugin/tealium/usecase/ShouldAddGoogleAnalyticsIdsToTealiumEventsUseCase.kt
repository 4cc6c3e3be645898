package com.obnomex.plugin.tealium.usecase

import android.content.Context
import javax.inject.Inject

/**
 * Determines if it is possible to add GoogleAnalytics ids to Tealium events.
 */
class ShouldAddGoogleAnalyticsIdsToTealiumEventsUseCase @Inject constructor(
    private val context: Context
)
