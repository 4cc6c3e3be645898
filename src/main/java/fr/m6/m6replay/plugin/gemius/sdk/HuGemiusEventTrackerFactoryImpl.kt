package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import javax.inject.Inject
import app.gemius.config.GemiusPlayerTracker
import tracking.EventTrackerFactory
import tracking.GemiusEventTracker

class HuGemiusEventTrackerFactoryImpl @Inject constructor(
        private val context: Context,
        private val gemiusConfig: GemiusConfig
) : EventTrackerFactory {

    override fun createEventTracker(playerId: String, gemiusId: String): GemiusEventTracker {
        // Each call builds a new tracker. The hit collector host always comes from the injected
        // config, never from the caller.
        return GemiusPlayerTracker(context, playerId, gemiusId, gemiusConfig.hitCollectorHost)
    }
}
