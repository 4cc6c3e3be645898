/*
 * Supplies program data for a live TV program; a null result skips announcing it.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.plugin.gemius.sdk.api.model.ProgramData

public interface LiveProgramDataFactory {

  public fun newProgramData(gemiusId: String, playerId: String, tvProgram: TvProgram): ProgramData?
}
