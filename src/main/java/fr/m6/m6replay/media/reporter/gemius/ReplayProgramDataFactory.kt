/*
 * Supplies program data for a replay media unit; a null result leaves the reporter without a
 * program.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.model.replay.MediaUnit
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData

public interface ReplayProgramDataFactory {
  public fun newProgramData(gemiusId: String, playerId: String, mediaUnit: MediaUnit): ProgramData?
}
