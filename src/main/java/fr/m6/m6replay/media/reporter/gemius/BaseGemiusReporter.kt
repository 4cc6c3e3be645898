/*
 * Turns player state changes into program events sent through a tracker built from the player id
 * and the Gemius id. State changes go into playerStateSubject only once a non-empty programId is
 * set. attach subscribes a pipeline that maps each status to an event type, drops statuses with no
 * mapping, skips everything before the first PLAY and drops repeats of the same event type; detach
 * disposes that pipeline. Volume changes skip the pipeline and are sent at once. Subclasses set
 * programId after announcing a new program.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.reporter.AbstractReporter
import fr.m6.m6replay.plugin.gemius.sdk.api.model.EventProgramData
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTracker
import fr.m6.m6replay.plugin.gemius.sdk.api.player.GemiusEventTrackerFactory
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

public open class BaseGemiusReporter(
  protected val gemiusId: String,
  protected val playerId: String,
  protected val autoPlay: Boolean,
  protected val playerStatusConverter: PlayerStatusConverter,
  eventTrackerFactory: GemiusEventTrackerFactory
) : AbstractReporter(true, false) {

  protected var programId: String? = null
  protected val playerStateSubject: Subject<PlayerState> = PublishSubject.create()
  private var disposable: Disposable? = null
  /**
   * The factory may return null, and then every send below is skipped by the safe calls.
   */
  protected val eventTracker: GemiusEventTracker? = eventTrackerFactory.create(playerId, gemiusId)

  override fun attach() {
    super.attach()

    disposable = playerStateSubject
      .flatMap { playerState ->
        val eventType = playerStatusConverter.convertToEventType(playerState.status)
        if (eventType != null) {
          Observable.just(Pair(eventType, playerState))
        } else {
          Observable.empty<Pair<PlayerEventType, PlayerState>>()
        }
      }
      // Nothing is reported until playback has actually started
      .skipWhile { it.first != PlayerEventType.PLAY }
      .distinctUntilChanged<PlayerEventType> { it.first }
      .subscribe { pair ->
        val (eventType, playerState) = pair
        // Only PLAYING states carry program data; every other event is sent with null data.
        val eventData = if (playerState.status == PlayerState.Status.PLAYING) {
          createEventProgramData(playerState)
        } else {
          null
        }
        // The position is in milliseconds and is cut down to whole seconds, so 90500 ms is sent as
        // 90.
        eventTracker?.sendProgramEvent(programId, TimeUnit.MILLISECONDS.toSeconds(playerState.currentPosition).toInt(), eventType, eventData)
      }
  }

  fun createEventProgramData(playerState: PlayerState): EventProgramData {
    return EventProgramData(
      autoPlay,
      (playerState.volume * 100f).toInt(),
      1
    )
  }

  override fun detach() {
    super.detach()
    // Only the subscription is released; the subject stays, so a later attach subscribes again.
    disposable?.dispose()
    disposable = null
  }

  override fun onStateChanged(playerState: PlayerState, status: PlayerState.Status) {
    // With a null or empty programId the state is dropped, not queued. A PublishSubject also drops
    // anything pushed before attach subscribes.
    val programId = programId ?: return
    if (programId.isEmpty()) {
      return
    }

    playerStateSubject.onNext(playerState)
  }

  override fun onVolumeChanged(playerState: PlayerState, previousVolume: Float) {
    // This is not gated by programId or by the first-PLAY rule, so it sends even before a program
    // is announced.
    eventTracker?.sendProgramEvent(programId, TimeUnit.MILLISECONDS.toSeconds(playerState.currentPosition).toInt(), PlayerEventType.CHANGE_VOL, createEventProgramData(playerState))
  }
}
