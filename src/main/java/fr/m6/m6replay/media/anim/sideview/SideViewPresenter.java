package fr.m6.m6replay.media.anim.sideview;

import android.view.View;

import player.AnimationFactory;

import app.playback.MediaPlayerController;
import app.playback.PlayerViewHolder;

/**
 * Manages the views placed beside the player on its right and bottom sides, including calls made
 * before a host is attached.
 */
public interface SideViewPresenter {

    /**
     * Side of the player
     */
    enum Side {
        RIGHT,
        BOTTOM
    }

    /**
     * State of the side views
     */
    enum SideViewState {
        /**
         * SHOWING and HIDING are transition states. An implementation without animation reports
         * only SHOWN and HIDDEN.
         */
        HIDDEN, SHOWING, SHOWN, HIDING;
    }

    /**
     * Receives the side and its new visibility when a side view is shown or hidden.
     */
    interface SideViewListener {

        void onSideViewAnimationStart();

        void onSideViewAnimationEnd();

        void onVisibilityChanged(Side side, boolean visible);

    }

    /**
     * Reset the presenter
     */
    void reset();

    /**
     * Attach the host
     */
    void attach(PlayerViewHolder host, MediaPlayerController controller);

    /**
     * Move a view from one side of the player to the other.
     */
    void move(Side sideViewToMove, Side destinationSideView, int offset);

    /**
     * Sets the side view to use
     */
    void setView(Side side, View view);

    /**
     * Clears the view associated to the side
     */
    void clearView(Side side);

    /**
     * Returns the side view for the specified side
     */
    View getView(Side side);

    /**
     * Sets the side view's size in pixels
     */
    void setSize(Side side, int offset, boolean playIfNeeded);

    /**
     * Changes side views visibility
     */
    void setVisible(Side side, boolean animate);

    /**
     * Get the current state of the side view
     */
    SideViewState getState(Side side);

    /**
     * Attach an animation factory
     */
    void setAnimationFactory(AnimationFactory factory);

    /**
     * Add a listener to side views animations
     */
    void addListener(SideViewListener listener);

    /**
     * Remove previously added listener
     */
    void removeListener(SideViewListener listener);
}
