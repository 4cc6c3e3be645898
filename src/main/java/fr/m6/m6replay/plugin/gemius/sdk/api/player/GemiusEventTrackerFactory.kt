/*
 * Builds a tracker for a player ID and an optional idHitCollect value, returning a nullable
 * tracker.
 */
package fr.m6.m6replay.plugin.gemius.sdk.api.player

interface GemiusEventTrackerFactory {

    fun create(playerId: String, idHitCollect: String?): GemiusEventTracker?
}
