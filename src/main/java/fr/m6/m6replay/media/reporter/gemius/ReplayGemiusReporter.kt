/*
 * Replay reporter that announces its clip as a new program only once, at construction, keyed by
 * the clip's media id.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory

public class ReplayGemiusReporter(
  mediaUnit: MediaUnit,
  gemiusId: String,
  playerId: String,
  autoPlay: Boolean,
  replayProgramDataFactory: ReplayProgramDataFactory,
  playerStatusConverter: PlayerStatusConverter,
  eventTrackerFactory: GemiusEventTrackerFactory
): BaseGemiusReporter(gemiusId, playerId, autoPlay, playerStatusConverter, eventTrackerFactory) {

  init {
    val programData = replayProgramDataFactory.newProgramData(gemiusId, playerId, mediaUnit)
    val programId = mediaUnit.clip?.mediaId?.toString()
    // If the clip, its media id or the program data is missing, programId stays null, so the base
    // reporter drops all state changes and only volume events are sent.
    if (programId != null && programData != null) {
      eventTracker?.sendNewProgramEvent(programId, programData)
      this.programId = programId
    }
  }
}
