/*
 * Live reporter that announces the current TV program and announces it again whenever the poller,
 * running every two minutes, sees a new one. start attaches the pipeline, reports the initial
 * program if there is one and begins polling. pause and cleanup stop polling, and resume starts it
 * again. If a polled program is not active, programId is cleared and state changes stop being
 * reported until an active program arrives.
 */
package fr.m6.m6replay.media.reporter.gemius

import app.support.TvProgramPoller
import java.util.concurrent.TimeUnit
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.live.TvProgram
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import fr.m6.m6replay.provider.EpgProvider

public class LiveGemiusReporter(
  private val service: Service,
  tvProgram: TvProgram?,
  gemiusId: String,
  playerId: String,
  autoPlay: Boolean,
  private val liveProgramDataFactory: LiveProgramDataFactory,
  playerStatusConverter: PlayerStatusConverter,
  eventTrackerFactory: GemiusEventTrackerFactory
) : BaseGemiusReporter(gemiusId, playerId, autoPlay, playerStatusConverter, eventTrackerFactory) {

  private var _tvProgram: TvProgram? = tvProgram

  private val liveTvProgramAutoUpdateTask = object : TvProgramPoller(service, tvProgram) {

    override fun onProgramChanged(tvProgram: TvProgram) {
      // takeIf keeps the program only when EpgProvider.isActive accepts it; otherwise it yields
      // null.
      _tvProgram = tvProgram.takeIf { EpgProvider.isActive(it) }
      if (_tvProgram != null) {
        report(tvProgram)
      } else {
        programId = null
      }
    }
  }

  override fun cleanup() {
    super.cleanup()
    liveTvProgramAutoUpdateTask.stopPolling()
  }

  override fun pause() {
    liveTvProgramAutoUpdateTask.stopPolling()
  }

  override fun resume() {
    liveTvProgramAutoUpdateTask.startPolling(TimeUnit.MINUTES.toMillis(2))
  }

  override fun start(state: PlayerState) {
    mPlayerState = state

    attach()

    _tvProgram?.let { report(it) }
    liveTvProgramAutoUpdateTask.startPolling(TimeUnit.MINUTES.toMillis(2))
  }

  fun report(tvProgram: TvProgram) {
    val programData = liveProgramDataFactory.newProgramData(gemiusId, playerId, tvProgram)
      ?: return
    // Uses the program's id, falling back to the service code when the program or its id is
    // missing.
    val programId = tvProgram.program?.programId?.toString() ?: Service.getCode(tvProgram.service)

    eventTracker?.sendNewProgramEvent(programId, programData)

    // programId is set only after the new-program event, so later state events refer to a program
    // the tracker already knows.
    this.programId = programId
  }
}
