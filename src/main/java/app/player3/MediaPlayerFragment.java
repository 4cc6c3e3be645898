/*
 * Wraps a MediaFragment in a fragment so the rest of the app can use it as a MediaPlayer. Fragment
 * lifecycle callbacks (start, stop, pause, resume, state saving, configuration changes, destroy)
 * are forwarded to that player, and most interface methods simply delegate to it. onCreate has to
 * run first: it builds the player and attaches a FramePlayerController over a frame view found in
 * the activity. If the player already holds a controller, that controller's state and listeners
 * move to the new one; otherwise the player itself is registered as the new controller's listener
 * and handler. load, play and seekTo close an open side view before acting.
 */
package app.player3;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.animation2.AnimationController;
import fr.m6.m6replay.fragment.BaseFragment;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.PlayerControls;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.queue.Queue;
import app.playback.BooleanCallback;
import playercontrol.AbstractPlayerController;
import playercontrol.FramePlayerController;
import playercontrol.PlayerController;

import com.obnomex.utils.toothpick.ScopeExt;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import toothpick.Scope;

public class MediaPlayerFragment extends BaseFragment implements MediaPlayer {

    /**
     * Set in onCreate and nulled in onDestroy; the other methods dereference it without a check,
     * so they only work between those two callbacks and throw a NullPointerException outside that
     * window.
     */
    public MediaFragment player;

    @CallSuper
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The scope is handed to the MediaFragment constructor below.
        final Scope scope = ScopeExt.openFragmentScope(this);

        // If there are no arguments or no ARG_FRAME_LAYOUT_ID key, the frame falls back to
        // android.R.id.content, the activity's root content view.
        final int frameLayoutId;
        Bundle args = getArguments();

        if (args != null) {
            frameLayoutId = args.getInt("ARG_FRAME_LAYOUT_ID", android.R.id.content);
        } else {
            frameLayoutId = android.R.id.content;
        }

        Activity activity = requireActivity();
        player = new MediaFragment(activity, scope);
        player.initialize(savedInstanceState);
        // Back-reference so the player can reach this fragment through the MediaPlayer interface.
        player.mediaPlayer = this;
        FramePlayerController newView = new FramePlayerController(activity, activity.findViewById(frameLayoutId));
        // A controller already present after initialize is replaced rather than discarded, so its
        // listeners and layout survive the swap.
        PlayerController view = player.controller;
        if (view != null) {
            // Move the state and the listeners of the existing controller over to the new one.
            boolean isPlaying = player.queue != null && player.queue.getStatus() == Queue.Status.PLAYING;
            if (isPlaying) {
                player.pause();
            }
            FramePlayerController oldView = (FramePlayerController) view;
            // A closed side view on the old controller is reproduced on the new one further down.
            boolean pendingShow = oldView.isSideViewClosed();
            // Autoplay is read here, before it is forced to false on the old controller below, so
            // the original value reaches the new controller.
            boolean autoplay = oldView.autoplay;
            // Each set is snapshotted into a new HashSet first, so the removal loops iterate over
            // a copy and never modify the set they are walking.
            Set<PlayerController.OnScreenListener> onScreenListeners = new HashSet<>(Collections.unmodifiableSet(oldView.onScreenListeners));
            Set<PlayerController.CommandHandler> commandHandlers = new HashSet<>(Collections.unmodifiableSet(oldView.commandHandlers));
            Set<PlayerController.VisibilityListener> visibilityListeners = new HashSet<>(Collections.unmodifiableSet(oldView.visibilityListeners));
            Set<PlayerControls.ControlsListener> controlsListeners = new HashSet<>(Collections.unmodifiableSet(oldView.controlsListeners));
            Set<BooleanCallback> computePlaybackPegsListener = new HashSet<>(Collections.unmodifiableSet(oldView.playbackPegListeners));
            for (PlayerController.OnScreenListener onScreenListener : onScreenListeners) {
                oldView.onScreenListeners.remove(onScreenListener);
            }
            for (PlayerController.CommandHandler commandHandler : commandHandlers) {
                oldView.commandHandlers.remove(commandHandler);
            }
            for (PlayerController.VisibilityListener visibilityListener : visibilityListeners) {
                oldView.visibilityListeners.remove(visibilityListener);
            }
            // Controls listeners are detached through removeControlsListener, while the other
            // listener kinds are removed from the public sets directly.
            for (PlayerControls.ControlsListener controlsListener : controlsListeners) {
                oldView.removeControlsListener(controlsListener);
            }
            for (BooleanCallback playbackPegChangeListener : computePlaybackPegsListener) {
                oldView.playbackPegListeners.remove(playbackPegChangeListener);
            }
            oldView.reset();
            oldView.setAutoplay(false);
            newView.setContentView(oldView.contentView);
            // Position and size are copied from the old controller; the size comes from layout
            // params, so it may be a MATCH_PARENT or WRAP_CONTENT constant rather than a pixel
            // count.
            Point oldViewPosition = oldView.getPosition();
            newView.setPosition(oldViewPosition.x, oldViewPosition.y);
            Point size = new Point();
            ViewGroup.MarginLayoutParams oldViewFrame = oldView.layoutParams;
            size.set(oldViewFrame.width, oldViewFrame.height);
            newView.setSize(size.x, size.y);
            newView.setAutoplay(autoplay);
            // The target view reference is read before release, and the old controller's reference
            // is cleared afterwards so it no longer points at the view.
            Reference<View> targetViewRef = oldView.targetViewRef;
            newView.setTargetView(targetViewRef != null ? targetViewRef.get() : null);
            oldView.release();
            oldView.targetViewRef = null;
            for (PlayerController.OnScreenListener onScreenListener : onScreenListeners) {
                newView.addOnScreenListener(onScreenListener);
            }
            for (PlayerController.CommandHandler commandHandler : commandHandlers) {
                newView.commandHandlers.add(commandHandler);
            }
            for (PlayerController.VisibilityListener visibilityListener : visibilityListeners) {
                newView.visibilityListeners.add(visibilityListener);
            }
            for (PlayerControls.ControlsListener controlsListener : controlsListeners) {
                newView.addControlsListener(controlsListener);
            }
            for (BooleanCallback playbackPegChangeListener : computePlaybackPegsListener) {
                newView.playbackPegListeners.add(playbackPegChangeListener);
            }
            if (pendingShow) {
                newView.closeSideView();
            }
            // The new controller is installed only after all listeners have moved, and before
            // playback resumes.
            player.controller = newView;
            if (isPlaying) {
                player.play();
            }
        } else {
            newView.addOnScreenListener(player);
            newView.commandHandlers.add(player);
            newView.addControlsListener(player);
            newView.playbackPegListeners.add(player);
            player.controller = newView;
        }
        // Runs in both branches, so in the transfer case it replaces the old content view that was
        // copied over above.
        newView.setContentView(player.createView(LayoutInflater.from(getActivity()), null, savedInstanceState));
    }

    @Override
    public final void onDestroy() {
        // The player is destroyed and dropped before the superclass callback runs.
        player.destroy();
        player = null;

        super.onDestroy();
    }

    @CallSuper
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Local copies let the posted lambda keep using this player and controller even if
        // onDestroy nulls the field before the handler runs it.
        final MediaFragment player = this.player;
        final PlayerController controller = player.controller;
        if (controller != null) {
            player.handler.post(() -> player.applyConfiguration(controller, newConfig));
        }
    }

    @CallSuper
    @Override
    public final void onPause() {
        super.onPause();
        player.onPause();
    }

    @CallSuper
    @Override
    public final void onResume() {
        super.onResume();
        // With nothing loaded (status EMPTY) the side view is left as it is.
        if (getStatus() != Status.EMPTY) {
            stopSideView();
        }
        player.onResume();
    }

    @CallSuper
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        player.saveState(outState);
    }

    @CallSuper
    @Override
    public final void onStart() {
        super.onStart();
        player.start();
    }

    @CallSuper
    @Override
    public final void onStop() {
        super.onStop();
        player.stop();
    }

    @Override
    public final SideViewPresenter getSideView() {
        return player.getSideView();
    }

    public final void stopSideView() {
        // This assumes the controller is a FramePlayerController; the side view is closed only if
        // it is not already closed.
        if (player.controller != null && !((FramePlayerController) player.controller).isSideViewClosed()) {
            ((AbstractPlayerController) player.controller).closeSideView();
        }
    }

    public final boolean handleKeyEvent(final KeyEvent event) {
        return player.handleKeyEvent(event);
    }

    @Override
    public final void removeStatusListener(final StatusListener listener) {
        // Removal goes straight to the player's listener set, whereas adding goes through
        // player.addStatusListener.
        player.statusListeners.remove(listener);
    }

    @Override
    public final boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public final boolean isActive() {
        return player.isActive();
    }

    @Override
    public final void load(final MediaItem item) {
        stopSideView();
        player.playItem(item);
    }

    @Override
    public final void pause() {
        player.pause();
    }

    @Override
    public final void play() {
        stopSideView();
        player.play();
    }

    @Override
    public final void release() {
        player.release();
    }

    @Override
    public final void onPictureInPictureModeChanged(final boolean isInPictureInPictureMode) {
        player.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public final void seekTo(final int position) {
        stopSideView();
        player.seekTo(position);
    }

    @Override
    public final void addStatusListener(final StatusListener listener) {
        player.addStatusListener(listener);
    }

    @Override
    public final void stop() {
        player.stop();
    }

    @Override
    public final void toggleFullScreen() {
        player.toggleFullScreen();
    }

    @Override
    public final PlayerController getPlayerCapabilities() {
        // Once onCreate has finished, both of its branches have set this to the
        // FramePlayerController built there.
        return player.controller;
    }

    // Passes the autoplay setting on to the player.
    @Override
    public final void setAutoplay(boolean autoplay) {
        player.setAutoplay(autoplay);
    }

    @Override
    public final int getPosition() {
        return player.getPosition();
    }

    @Override
    public final Status getStatus() {
        // Reads the player's status field directly instead of calling a method.
        return player.status;
    }

    @Override
    public final AnimationController getAnalytics() {
        return player.getAnalytics();
    }

    @Nullable
    @Override
    public final MediaItem getCurrentItem() {
        return player.currentItem;
    }

    @Override
    public final MediaSessionCompat getMediaSession() {
        return player.getMediaSession();
    }
}
