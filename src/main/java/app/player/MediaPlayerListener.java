package app.player;

import fr.m6.m6replay.media.MediaPlayer;

/**
 * Callback for {@link MediaPlayerOwner} updates.
 */
public interface MediaPlayerListener {

  void onPlayerAttached(MediaPlayer player);

  /**
   * Each callback gets the player it concerns.
   */
  void onPlayerReleased(MediaPlayer player);

}
