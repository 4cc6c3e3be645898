/*
 * Adds two view-management steps to MediaPlayerImpl that ReactMediaPlayerView calls in order.
 * addAllViews, run when the view is built, shows loading and the splash and attaches every located
 * player component and control view. removeAllViews, run after the first draw, hides loading and
 * the splash and empties both the control and player view groups.
 */
package fr.m6.m6replay.rn.bridge.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fr.m6.m6replay.media.MediaPlayerImpl;
import fr.m6.m6replay.media.MediaPlayerViews;
import player.PlayerComponent;
import fr.m6.m6replay.media.component.PlayerComponentLocator;
import fr.m6.m6replay.media.control.Control;
import fr.m6.m6replay.media.control.ControlLocator;
import app.resource.MediaSourceItem;

public class ReactMediaPlayerImpl extends MediaPlayerImpl {
    public ReactMediaPlayerImpl(Context context) {
        super(context);
    }

    public void addAllViews() {
        showLoading(null);
        getSplash().setVisibility(View.VISIBLE);

        // Add all views
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();

        // Components for which getPlayerComponent returns null are skipped; the player view group
        // is cast to RelativeLayout, so it must be one.
        for (Class<? extends PlayerComponent<? extends MediaSourceItem>> playerComponentClass : PlayerComponentLocator.values()) {
            PlayerComponent playerComponent = getPlayerComponent(playerComponentClass);
            if (playerComponent != null) {
                playerComponent.attach((RelativeLayout) mediaPlayerViews.getPlayerViewGroup());
            }
        }

        // Add all controls
        for (Class<? extends Control> controlClass : ControlLocator.values()) {
            // Unlike components, the control is not null-checked, so every class in ControlLocator
            // must resolve to a control here.
            Control control = getControl(controlClass);
            mediaPlayerViews.getControlViewGroup().addView(
                    control.getView(),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    public void removeAllViews() {
        // Hide splashscreen
        hideLoading();
        getSplash().setVisibility(View.INVISIBLE);

        // Clear views
        MediaPlayerViews mediaPlayerViews = getMediaPlayerViews();
        // Controls are cleared before player views.
        mediaPlayerViews.getControlViewGroup().removeAllViews();
        mediaPlayerViews.getPlayerViewGroup().removeAllViews();
    }
}
