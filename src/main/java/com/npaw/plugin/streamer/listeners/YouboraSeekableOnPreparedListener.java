/*
 * Replaces a player's prepared callback. The constructor fetches the callback that was set before
 * through getOrigin, and onPrepared forwards to it when allowed. It then performs a pending seek
 * armed by setSeek and setSeekTo, starting playback first if it is not already playing.
 */
package com.npaw.plugin.streamer.listeners;

import android.media.MediaPlayer;

public class YouboraSeekableOnPreparedListener extends YouboraListener implements MediaPlayer.OnPreparedListener {

	private MediaPlayer.OnPreparedListener origin;
	private boolean seek = false;
	private int seekTo = 0;

	public YouboraSeekableOnPreparedListener(Object streamer) {
		origin = (MediaPlayer.OnPreparedListener) getOrigin(
				streamer,
				"mOnPreparedListener");
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		
		if (origin != null && this.isEnableClientCallback()) {
			origin.onPrepared(mp);
		}

		if (seek) {
			if (mp.isPlaying()) {
				mp.seekTo(seekTo);
			} else {
				mp.start();
				mp.seekTo(seekTo);
			}
			// The seek runs once: clearing the flag keeps later prepare events from repeating it.
			seek = false;
		}

	}

	public void setSeek(boolean bool) {
		seek = bool;
	}
	
	public void setSeekTo(int seekTo) {
		this.seekTo = seekTo;
	}

}
