package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig

import gemiustracker.GemiusEventTracker
import gemiustracker.GemiusEventTrackerFactory

import gemiustrackerimpl.GemiusEventTrackerImpl

class HuHrGemiusEventTrackerFactoryImpl(
    private val context: Context,
    private val gemiusConfig: GemiusConfig
) : GemiusEventTrackerFactory {
    /**
     * Each tracker gets the player and Gemius ids passed in, plus the identifier shared from the
     * config.
     */
    override fun create(playerId: String, gemiusId: String): GemiusEventTracker {
        return GemiusEventTrackerImpl(
            context,
            playerId,
            gemiusId,
            gemiusConfig.identifier
        )
    }
}
