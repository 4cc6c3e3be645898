/*
 * Handles an end screen's start and end events for a clip. On start it stops the end screen's
 * countdown animation. On end it cancels the medium and large end animations and calls
 * updatePlayerLayout(false), then takes one of two paths. In landscape with a player view, it
 * animates that view back into the player container's bounds. Otherwise it resets the end views at
 * once. Both paths finish by setting autoplayCancelled and calling showCastConnecting; the
 * landscape path waits for the move animation to end before doing so.
 */
package fr.m6.m6replay.media.control.widget;

import android.view.View;
import android.view.ViewGroup;

import app.animation2.AnimationController;
import fr.m6.m6replay.media.MediaFragment;

public final class ClipExitCallback implements EndScreen.EndScreenListener {
    public final PlayerStartListener owner;
    public final EndScreen callback;

    public ClipExitCallback(PlayerStartListener playerStartListener, EndScreen endScreenView) {
        this.owner = playerStartListener;
        this.callback = endScreenView;
    }

    /**
     * The stored EndScreen is cast to BaseEndScreenView, so the constructor must receive that type
     * or this throws ClassCastException.
     */
    @Override
    public void onStart() {
        ((BaseEndScreenView) callback).cancelCountdownAnimation();
    }

    @Override
    public void onEnd() {
        owner.control.cancelMediumEndAnimations();
        owner.control.cancelLargeEndAnimations();
        owner.control.updatePlayerLayout(false);

        // The animated path needs landscape, a player and a player view; if any is missing, the
        // end views are reset without animation.
        if ((owner.control.isLandscape() && owner.control.getPlayer() != null && owner.control.getPlayer().getView() != null)) {
            // Prepare controls to be moved
            View playerView = ((MediaFragment) owner.control.playerInfo).views.playerContainer;
            // These bounds are read after updatePlayerLayout(false) and become the target
            // rectangle for the 750 ms move of the player view.
            int left = playerView.getLeft();
            int top = playerView.getTop();
            int right = playerView.getRight();
            int bottom = playerView.getBottom();

            // Prepare side image view

            View sideView = null;
            ViewGroup childContainer = ((MediaFragment) owner.control.playerInfo).getBackgroundLayout();
            // The side view is the background layout's second child; with fewer than two children
            // it stays null and no fade runs in onStart.
            if (childContainer != null && childContainer.getChildCount() >= 2) {
                sideView = childContainer.getChildAt(1);
            }

            // The large end view stays invisible during the move and is made visible again in the
            // animation's onEnd.
            owner.control.largeEndView.setAlpha(0f);

            // The anonymous callback needs an effectively final copy of the side view.
            final View finalSideView = sideView;
            owner.control.mediaPlayer.getAnalytics().animate(
                    owner.control.getPlayer().getView(), left, top, right, bottom,
                    750, true, new AnimationController.AnimationCallbacks() {
                        @Override
                        public void onStart() {
                            if (finalSideView != null) {
                                finalSideView.animate().setDuration(750).alpha(1).withLayer().start();
                            }
                        }

                        @Override
                        public void onEnd() {
                            owner.control.autoplayCancelled = true;
                            owner.control.showCastConnecting();

                            owner.control.largeEndView.setAlpha(1f);
                        }
                    });
        } else {
            // Clean up
            owner.control.resetEndViews();
            owner.control.autoplayCancelled = true;
            owner.control.showCastConnecting();
        }


    }
}
