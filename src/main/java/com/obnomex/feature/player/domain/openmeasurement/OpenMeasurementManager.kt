package com.obnomex.feature.player.domain.openmeasurement

import android.content.Context

/**
 * Starts the open measurement of the player's ads; the player calls it once it is created.
 */
interface OpenMeasurementManager {
    fun initialize(context: Context)
}
