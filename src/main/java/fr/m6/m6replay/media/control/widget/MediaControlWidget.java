/*
 * Base for player overlays that fade a target view in and out and hide it automatically five
 * seconds after it is shown. attachPlayer must run first: it stores the player and controller,
 * creates rootView through the subclass and forwards rootView's attach and detach events. Those
 * events start or cancel the auto-hide timer. show and hide each keep their own ObjectAnimator and
 * cancel the other one if it is running. updateVisibility consults the subclass's shouldHide and
 * shouldShow to pick a transition, and both directions use the 150 ms alpha animator from
 * createFadeAnimator.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.item.MediaItem;
import app.playback.MediaPlayerController;
import player.PlayerOverlay;

import java.util.concurrent.TimeUnit;

/**
 * Base class for overlay views
 * The main job of this class is to handle
 * appearance/disappearance of the widgets
 */
public abstract class MediaControlWidget implements PlayerOverlay, View.OnAttachStateChangeListener {
    public static final long AUTO_HIDE_DELAY = TimeUnit.SECONDS.toMillis(5);


    public MediaPlayer mediaPlayer;
    public MediaPlayerController playerInfo;
    public View rootView;
    public View targetView;

    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the posted hide.
     */
    public final Runnable hideRunnable = this::hide;


    public abstract View createView(Context context);

    public final MediaItem getCurrentMediaItem() {
        MediaPlayer player = mediaPlayer;
        return (player != null) ? player.getCurrentItem() : null;
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public void attachPlayer(MediaPlayer player, MediaPlayerController playerInfo) {
        mediaPlayer = player;
        this.playerInfo = playerInfo;
        // getHostContext reads playerInfo, so playerInfo must be assigned before createView is
        // called.
        rootView = createView(getHostContext());
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                MediaControlWidget.this.onViewAttachedToWindow(view);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {
                MediaControlWidget.this.onViewDetachedFromWindow(view);
            }
        });
    }

    @Override
    public void release() {
        cancelScheduledHide();
    }

    public final void cancelScheduledHide() {
        // Requires rootView, which exists only after attachPlayer.
        rootView.removeCallbacks(hideRunnable);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (isShown()) {
            scheduleHide();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        cancelScheduledHide();
    }

    /**
     * Does nothing while a hide is already running, so repeated calls do not restart the fade.
     * Otherwise it cancels a running show and fades targetView to 0, after which the view is set
     * GONE.
     */
    public void hide() {
        final View widgetLayout = targetView;
        if (widgetLayout != null) {
            ObjectAnimator animator = hideAnimator;
            if (animator == null || !animator.isRunning()) {
                animator = showAnimator;
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                Animator a = createFadeAnimator(widgetLayout, false);
                hideAnimator = (ObjectAnimator) a;
                a.start();
            }
        }
    }

    public void show(boolean animate) {
        if (!animate) {
            View view = targetView;
            if (view == null) return;
            ObjectAnimator running = hideAnimator;
            // The cancel must come before setVisibility, because the cancelled hide's end callback
            // sets the view GONE and its alpha back to 1.
            if (running != null && running.isRunning()) running.cancel();
            view.setVisibility(View.VISIBLE);
            return;
        }
        View view = targetView;
        if (view == null) return;

        ObjectAnimator hideAnim = showAnimator;
        // Mirrors hide: this is skipped when a show is already running, and otherwise a running
        // hide is cancelled before the fade-in starts.
        if (hideAnim == null || !hideAnim.isRunning()) {
            hideAnim = hideAnimator;
            if (hideAnim != null && hideAnim.isRunning()) hideAnim.cancel();

            Animator anim = createFadeAnimator(view, true);
            showAnimator = (ObjectAnimator) anim;
            anim.start();
        }
    }

    public abstract boolean shouldHide();

    public abstract boolean shouldShow();

    /**
     * A view that is visible but still fading out counts as hidden, so scheduleHide and
     * updateVisibility treat a hide in progress as already done.
     */
    public final boolean isShown() {
        View view = targetView;
        if (view == null) return false;
        if (view.getVisibility() != View.VISIBLE) return false;
        Animator anim = hideAnimator;
        return anim == null || !anim.isRunning();
    }

    public final boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public final Context getHostContext() {
        return ((MediaFragment) playerInfo).context;
    }

    /**
     * At most one transition per call: shown with shouldHide true leads to hide, and hidden with
     * shouldShow true leads to an animated show; every other case changes nothing.
     */
    public final void updateVisibility() {
        boolean wasShown = isShown();
        if (wasShown && shouldHide()) {
            hide();
            return;
        }
        if (wasShown || !shouldShow()) {
            return;
        }
        show(true);
    }

    /**
     * The fade starts from the current alpha when the view is visible; otherwise it starts from 0
     * for a fade-in and 1 for a fade-out. Example: a visible view at alpha 0.4 fades out from 0.4
     * to 0, while a GONE view fades in from 0 to 1. During the run, the view is forced visible and
     * placed on a hardware layer. At the end, a faded-out view becomes GONE, alpha returns to 1
     * and the original layer type is restored. Because Android calls onAnimationEnd after a
     * cancel, this cleanup also runs for cancelled fades.
     */
    public static Animator createFadeAnimator(View view, boolean visible) {
        float startAlpha;
        float endAlpha;
        // Captured before the animation starts, so the end callback can put the layer type back.
        final int originalLayerType = view.getLayerType();
        if (view.getVisibility() == View.VISIBLE) {
            startAlpha = view.getAlpha();
        } else {
            startAlpha = visible ? 0 : 1;
        }
        endAlpha = visible ? 1 : 0;
        Animator animator = ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha);
        animator.setDuration(150);
        animator.addListener(new Animator.AnimatorListener() {
            public final void onAnimationCancel(Animator animation) {
            }

            public final void onAnimationEnd(Animator animation) {
                if (!visible) {
                    view.setVisibility(View.GONE);
                }
                view.setAlpha(1);
                view.setLayerType(originalLayerType, null);
            }

            public final void onAnimationRepeat(Animator animation) {
            }

            public final void onAnimationStart(Animator animation) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                view.setVisibility(View.VISIBLE);
            }
        });
        return animator;
    }

    /**
     * Shows targetView at once without animation, restarts the auto-hide timer and reports the
     * current playing state to onFlagChanged.
     */
    @Override
    public void hideControls() {
        show(false);
        scheduleHide();
        onFlagChanged(mediaPlayer.isPlaying());
    }

    /**
     * Acts only while the view is shown. Any pending hide is removed first, so the five-second
     * delay restarts from now instead of stacking posts.
     */
    public final void scheduleHide() {
        if (isShown()) {
            cancelScheduledHide();
            rootView.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }
}
