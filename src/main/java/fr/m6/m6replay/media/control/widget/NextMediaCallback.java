/*
 * Handles end-screen events that lead to the next media. On start in landscape, it fades the
 * fragment's background layout to transparent over 250 ms and removes the ad view once the fade
 * completes. On end, it copies the end screen's next-media drawable into the fragment's image
 * view, shows that view, and resets the end views.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import animator.CancellableAnimatorListener;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.util.Origin;

public final class NextMediaCallback implements EndScreen.EndScreenListener {
    public final LegacyTouchClipControl control;
    public final EndScreen callback;
    public final Media media;

    public NextMediaCallback(LegacyTouchClipControl control, EndScreen callback, Media media) {
        this.control = control;
        this.callback = callback;
        this.media = media;
    }

    @Override
    public void onStart() {
        // In portrait, onStart does nothing.
        if (control.isLandscape()) {
            final ViewGroup childContainer = ((MediaFragment) control.playerInfo).getBackgroundLayout();
            if (childContainer != null) {
                childContainer.animate()
                        .alpha(0f)
                        .withLayer()
                        .setDuration(250)
                        .setListener(new CancellableAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The ad view is removed only when the fade completes uncancelled.
                                if (!cancelled) {
                                    control.removeAdView();
                                }
                                // Alpha goes back to 1 after both a completed and a cancelled
                                // fade, so the layout is visible the next time it is used.
                                childContainer.setAlpha(1f);
                            }
                        })
                        .start();
            }
        }
    }

    @Override
    public void onEnd() {
        // With no next-media drawable, the image view is neither changed nor shown.
        Drawable mediaImage = callback.getNextMediaDrawable();
        boolean hasImageDrawable = false;
        if (mediaImage != null) {
            ImageView nextMediaImage = ((MediaFragment) control.playerInfo).getImageView();
            if (nextMediaImage != null) {
                nextMediaImage.setImageDrawable(mediaImage);
                hasImageDrawable = true;
            }
            ((MediaFragment) control.playerInfo).showImageView();
        }

        // End views are reset before the next item is loaded. Loading it needs the legacy
        // fr.m6.m6replay.media.item.ReplayMediaItem, which is not on the build.
        control.resetEndViews();
    }
}
