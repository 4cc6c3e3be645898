package fr.m6.m6replay.plugin.gemius.sdk

import android.content.Context

import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

class HuHrGemiusEventTrackerFactory(
        private val context: Context,
        private val gemiusConfig: GemiusConfig
) : GemiusEventTrackerFactory {

    /**
     * Each call builds a new tracker and SDK player; the hit collector host always comes from the
     * shared config. Without a Gemius id there is no tracker.
     */
    override fun create(playerId: String, idHitCollect: String?): GemiusEventTracker? =
            idHitCollect?.let { HuHrGemiusEventTracker(context, playerId, it, gemiusConfig.hitCollectorHost) }
}
