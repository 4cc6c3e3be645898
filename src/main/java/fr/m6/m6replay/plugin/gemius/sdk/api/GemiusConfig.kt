/*
 * Holds the fixed string settings: streaming and player ids for short form, long form and live,
 * plus the hit collector host, project, script and display ad emitter values.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api

class GemiusConfig(
        val shortFormStreamingId: String,
        val shortFormPlayerId: String,
        val longFormStreamingId: String,
        val longFormPlayerId: String,
        val streamingLiveId: String,
        val hitCollectorHost: String,
        val projectName: String,
        val scriptIdentifier: String,
        val displayAdEmitterHost: String
)
