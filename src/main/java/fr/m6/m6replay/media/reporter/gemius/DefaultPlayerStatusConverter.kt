/*
 * Maps six player statuses one to one onto tracker event types and returns null for any other
 * status, which the base reporter's pipeline then drops.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType

public class DefaultPlayerStatusConverter : PlayerStatusConverter {

  override fun convertToEventType(status: PlayerState.Status): PlayerEventType? {
    return when (status) {
      PlayerState.Status.STOPPED -> PlayerEventType.STOP
      PlayerState.Status.BUFFERING_START -> PlayerEventType.BUFFER
      PlayerState.Status.SEEK_START -> PlayerEventType.SEEK
      PlayerState.Status.PLAYING -> PlayerEventType.PLAY
      PlayerState.Status.PAUSED -> PlayerEventType.PAUSE
      PlayerState.Status.COMPLETED -> PlayerEventType.COMPLETE
      else -> null
    }
  }
}
