package fr.m6.m6replay.media.reporter

import app.player4.PlayerAttachable
import app.player4.PlayerHolder
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.PlayableLiveUnit

/**
 * The reporters of every live reporter factory registered at start-up, for a live unit.
 */
object LiveUnitReporterFactory {
    fun create(service: Service, liveUnit: PlayableLiveUnit): List<PlayerAttachable> =
        PlayerHolder.liveRegistry.factories?.map { it.createReporter(service, liveUnit) }.orEmpty()
}
