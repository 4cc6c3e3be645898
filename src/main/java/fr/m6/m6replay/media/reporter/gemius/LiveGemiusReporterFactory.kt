/*
 * Builds a live reporter for a service from its live unit's TV program, and declares that
 * analytics consent is required before it is used.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.media.reporter.LiveReporterFactory
import fr.m6.m6replay.media.reporter.Reporter
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.PlayableLiveUnit
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

public class LiveGemiusReporterFactory(
  private val gemiusConfig: GemiusConfig,
  private val liveProgramDataFactory: LiveProgramDataFactory,
  private val playerStatusConverter: PlayerStatusConverter,
  private val eventTrackerFactory: GemiusEventTrackerFactory
) : LiveReporterFactory {

  override fun create(service: Service, liveUnit: PlayableLiveUnit): Reporter? {
    return with(gemiusConfig.streamingLiveId) {
      // The single streamingLiveId is passed as both the Gemius id and the player id, autoplay is
      // always false, and this create never returns null.
      LiveGemiusReporter(service, liveUnit.tvProgram, this, this, false, liveProgramDataFactory, playerStatusConverter, eventTrackerFactory)
    }
  }

  override fun getConsentRequirement(): List<ConsentDetails.Type> {
    return listOf(ConsentDetails.Type.ANALYTICS)
  }
}
