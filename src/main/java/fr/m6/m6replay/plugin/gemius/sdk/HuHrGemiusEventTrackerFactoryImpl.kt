package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig

import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

class HuHrGemiusEventTrackerFactoryImpl(
    private val context: Context,
    private val gemiusConfig: GemiusConfig
) : GemiusEventTrackerFactory {
    /**
     * Each tracker gets the player and Gemius ids passed in, plus the hit collector host shared
     * from the config. Without a Gemius id there is no tracker.
     */
    override fun create(playerId: String, gemiusId: String?): GemiusEventTracker? {
        return gemiusId?.let { HuHrGemiusEventTracker(
            context,
            playerId,
            it,
            gemiusConfig.hitCollectorHost
        ) }
    }
}
