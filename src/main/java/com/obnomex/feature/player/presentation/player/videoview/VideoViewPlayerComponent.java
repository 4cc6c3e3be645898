/*
 * Builds a video player backed by a PlayerVideoView that uses the injected context. It makes the
 * player's view visible after the base class attaches it to a container.
 */
package com.obnomex.feature.player.presentation.player.videoview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import component.ConfigLoader;

import videoplayer.PlayerVideoView;
import videoplayer.VideoViewPlayer;

public class VideoViewPlayerComponent extends ConfigLoader {

    public final Context context;

    @Inject
    public VideoViewPlayerComponent(Context context) {
        this.context = context;
    }

    @Override
    public final void createPlayer() {
        // Only the first call builds a player; later calls keep the existing one.
        if (player == null) {
            player = new VideoViewPlayer(new PlayerVideoView(context));
        }
    }

    @Override
    public final void attachTo(RelativeLayout containerLayout) {
        super.attachTo(containerLayout);

        // Visibility is set only when a player and its view exist, so attaching before
        // createPlayer leaves visibility untouched here.
        if (player != null && player.getView() != null) {
            player.getView().setVisibility(View.VISIBLE);
        }
    }
}
