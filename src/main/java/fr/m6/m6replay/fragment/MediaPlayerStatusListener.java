/*
 * Finishes the fragment's activity as soon as the media player reports the EMPTY status; every
 * other status change is ignored.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;

public final class MediaPlayerStatusListener implements MediaPlayer.StatusListener {

    public final MediaFragment fragment;

    public MediaPlayerStatusListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(MediaPlayer.Status status) {
        if (status == MediaPlayer.Status.EMPTY) {
            fragment.activity.finish();
        }
    }
}
