/*
 * Wraps a VideoView-backed player as a PlayerComponent for URI resources: createPlayer builds the
 * player once from the injected context, and attach adds it to the layout through the base class
 * and then makes the player's view visible.
 */
package fr.m6.m6replay.media.component;

import android.content.Context;
import android.view.View;
import android.widget.VideoView;
import android.widget.RelativeLayout;

import app.resource.UriResource;

import fr.m6.m6replay.media.player.PlaybackControls;

import player.PlayerComponent;

import videoplayer.VideoViewPlayer;

import javax.inject.Inject;

public class VideoViewPlayerComponent extends PlayerComponent<UriResource> {

    public final Context context;

    @Inject
    public VideoViewPlayerComponent(Context context) {
        this.context = context;
    }

    @Override
    public final void createPlayer() {
        // Does nothing when a player already exists, so repeat calls keep the same instance.
        if (player == null) {
            VideoView videoView = new VideoView(context);

            player = new VideoViewPlayer(videoView);
        }
    }

    @Override
    public final void attach(RelativeLayout contentLayout) {
        super.attach(contentLayout);

        PlaybackControls controls = player;
        if (controls != null) {
            controls.getView().setVisibility(View.VISIBLE);
        }
    }
}
