/*
 * Implements the open measurement manager with an initialize that ignores its context and does
 * nothing.
 */
package fr.m6.m6replay.media

import android.content.Context

import javax.inject.Inject

import com.obnomex.feature.player.domain.openmeasurement.OpenMeasurementManager

class NoOpOpenMeasurementManager @Inject constructor() : OpenMeasurementManager {
    override fun initialize(context: Context) {
        // no-op
    }
}
