package com.obnomex.plugin.tealium.usecase

import android.content.Context
import javax.inject.Inject

/**
 * Determines if it is possible to add AppsFlyer attributes to Tealium events.
 */
class ShouldAddAppsflyerAttributesToTealiumEventsUseCase @Inject constructor(
    private val context: Context
)
