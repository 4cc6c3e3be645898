/*
 * Implements OpenMeasurementManager with an initialize that ignores its context and does nothing.
 */
package com.obnomex.feature.player.domain.openmeasurement

import android.content.Context

import javax.inject.Inject

class NoOpOpenMeasurementManager @Inject constructor() : OpenMeasurementManager {

    override fun initialize(context: Context) = Unit
}
