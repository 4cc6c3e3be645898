/*
 * Maps a player status to a tracker event type, or to null for unreported statuses.
 */
package fr.m6.m6replay.media.reporter.gemius

import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.plugin.gemius.sdk.api.player.PlayerEventType

public interface PlayerStatusConverter {
  public fun convertToEventType(status: PlayerState.Status): PlayerEventType?
}
