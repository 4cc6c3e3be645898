package app.playback;

import android.app.Activity;
import android.content.Context;

import toothpick.Scope;

/**
 * What a media item, a queue, a control or a side view presenter may ask of the player that runs
 * it: where it is shown (activity, context), its injection scope, the loading indicator and the
 * splash behind a cast session. The player fragment implements it.
 */
public interface MediaPlayerController {

    /**
     * The activity the player is shown in.
     */
    Activity getActivity();

    Context getContext();

    /**
     * The scope the player's controls and queue items are injected from.
     */
    Scope getScope();

    /**
     * Shows the loading indicator over the player.
     */
    void showLoading();

    boolean isInPictureInPictureMode();

    /**
     * Shows the image of the media being cast behind the controls. defaultImagePath is the path,
     * in the app bundle, of the image shown while imageUrl loads or when it is null.
     */
    void loadCastImage(String imageUrl, String defaultImagePath);
}
