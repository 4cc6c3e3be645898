/*
 * Starts the Open Measurement SDK when the player config asks for it: initialize reads two boolean
 * keys from the underlying config and, if either is true and the SDK is not yet initialized, posts
 * a starter to the main looper.
 */
package com.obnomex.plugin.openmeasurement

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.feature.player.data.config.PlayerConfigImpl

import javax.inject.Inject

import omsdk.OpenMeasurementSdk

import com.obnomex.feature.player.domain.config.PlayerConfig

import runnables.OpenMeasurementStarter

import com.obnomex.feature.player.domain.openmeasurement.OpenMeasurementManager

class OpenMeasurementManagerImpl @Inject constructor(
    private val config: PlayerConfig
) : OpenMeasurementManager {

    override fun initialize(context: Context) {
        val playerConfig = config as PlayerConfigImpl
        // Either flag is enough: playerOpenMeasurementEnabled false with
        // playerOpenMeasurementDaiEnabled true still starts it.
        val openMeasurementEnabled =
            (playerConfig.config as ConfigImpl).getBoolean("playerOpenMeasurementEnabled") ||
                (playerConfig.config as ConfigImpl).getBoolean("playerOpenMeasurementDaiEnabled")

        if (openMeasurementEnabled && !OpenMeasurementSdk.sdk.initialized) {
            // The starter always runs on the main thread, whatever thread calls initialize.
            Handler(Looper.getMainLooper()).post(OpenMeasurementStarter(context, 2))
        }
    }
}
