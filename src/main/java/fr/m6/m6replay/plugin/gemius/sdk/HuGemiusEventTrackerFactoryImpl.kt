package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import javax.inject.Inject
import app.gemius.config.GemiusPlayerTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

class HuGemiusEventTrackerFactoryImpl @Inject constructor(
        private val context: Context,
        private val gemiusConfig: GemiusConfig
) : GemiusEventTrackerFactory {

    override fun create(playerId: String, idHitCollect: String?): GemiusEventTracker? {
        // Each call builds a new tracker. The hit collector host always comes from the injected
        // config, never from the caller. Without a Gemius id there is no tracker.
        return idHitCollect?.let { GemiusPlayerTracker(context, playerId, it, gemiusConfig.hitCollectorHost) }
    }
}
