package app.player;

import fr.m6.m6replay.media.MediaPlayer;

/**
 * Interface for things that own an instance of {@link fr.m6.m6replay.media.MediaPlayer} and uses
 * it for playback. This interface defines a way not only to access the underlying player, but also
 * to receive updates from it.
 */
public interface MediaPlayerOwner {

  MediaPlayer getPlayer();

  /**
   * Registered listeners get attach and release updates for this owner's player.
   */
  void addListener(MediaPlayerListener listener);

  /**
   * Undoes addListener for that listener.
   */
  void removeListener(MediaPlayerListener listener);

}
