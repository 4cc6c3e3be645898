/*
 * Picks Gemius ids for a replay media unit from its clip type and builds a replay reporter,
 * declaring that analytics consent is required. buildReporter always passes false for autoplay,
 * whatever value create receives.
 */
package fr.m6.m6replay.media.reporter.gemius

import android.content.Context

import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import fr.m6.m6replay.media.reporter.ReplayReporterFactory
import fr.m6.m6replay.media.reporter.Reporter
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Clip
import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.plugin.gemius.sdk.api.GemiusConfig
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

public class ReplayGemiusReporterFactory(
  private val gemiusConfig: GemiusConfig,
  private val replayProgramDataFactory: ReplayProgramDataFactory,
  private val eventTrackerFactory: GemiusEventTrackerFactory,
  private val playerStatusConverter: PlayerStatusConverter
) : ReplayReporterFactory {

  override fun create(context: Context, mediaUnit: MediaUnit, service: Service, autoPlay: Boolean): Reporter? {
    // LONG clips use the long-form ids, while SHORT and INSTANT use the short-form ids. Any other
    // type, or a missing clip, gets no reporter.
    return when (mediaUnit.clip?.type) {
      Clip.Type.LONG -> {
        // run puts the config's id properties in scope, so the long-form streaming and player ids
        // are read straight from gemiusConfig.
        gemiusConfig.run {
          buildReporter(mediaUnit, longFormStreamingId, longFormPlayerId)
        }
      }

      Clip.Type.SHORT,
      Clip.Type.INSTANT -> {
        gemiusConfig.run {
          buildReporter(mediaUnit, shortFormStreamingId, shortFormPlayerId)
        }
      }

      else -> {
        // This return exits create at once, so a missing clip or an unlisted clip type yields no
        // reporter and no tracker is created.
        return null
      }
    }
  }

  fun buildReporter(mediaUnit: MediaUnit, gemiusId: String, playerId: String): ReplayGemiusReporter {
    return ReplayGemiusReporter(mediaUnit, gemiusId, playerId, false, replayProgramDataFactory, playerStatusConverter, eventTrackerFactory)
  }

  override fun getConsentRequirement(): List<ConsentDetails.Type> {
    return arrayListOf(ConsentDetails.Type.ANALYTICS)
  }
}
