package app.playback;

/**
 * The views of a media player (player, controls, side views), as handed to its side view
 * presenter.
 */
public interface PlayerViewHolder {
}
