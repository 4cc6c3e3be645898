// Stand-in for the closed-caption button controller of the Google Cast framework
// (play-services-cast-framework, an internal class there), which no registry here serves: it
// enables the bound view only while the cast media carries a text or audio track to choose.
package com.google.android.gms.internal.cast;

import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class ClosedCaptionButtonController extends UIController {
    private final View view;

    public ClosedCaptionButtonController(View view) {
        this.view = view;
        view.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getRemoteMediaClient();
        MediaInfo info = client != null && client.hasMediaSession() ? client.getMediaInfo() : null;
        boolean hasTracks = false;
        if (info != null && info.getMediaTracks() != null && !client.isPlayingAd()) {
            for (MediaTrack track : info.getMediaTracks()) {
                if (track.getType() == MediaTrack.TYPE_TEXT || track.getType() == MediaTrack.TYPE_AUDIO) {
                    hasTracks = true;
                    break;
                }
            }
        }
        view.setEnabled(hasTracks);
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        onMediaStatusUpdated();
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        view.setEnabled(false);
    }
}
