package fr.m6.m6replay.media.control;

import android.content.res.Configuration;
import android.view.View;

import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.MediaPlayer;

/**
 * A player control: the view shown over the player and the hooks the player calls while it is
 * shown. The player creates it once per class (ControlLocator), calls init with itself, then setup
 * each time it is shown and reset when it is hidden.
 */
public interface Control {
    View getView();

    void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController);

    void setup();

    void reset();

    void onPause();

    void onResume();

    void onFullScreenModeChanged(boolean fullScreen);

    void onLocationOnScreenChanged(int x, int y, int width, int height);

    void onConfigurationChanged(Configuration newConfig);
}
