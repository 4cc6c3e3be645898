/*
 * Runs one media queue item through a shared MediaFragment controller, looking up the player view
 * holder matched by the subclass's resource class. start() prepares that player, registers this
 * item for status changes, sets the resource from createResource() and replaces the plugin list.
 * pause(), onResume() and onStop() move the player, plugins and splash timer together, and
 * onStop() clears everything start() set up. Status changes drive the loading indicator, the
 * splash timer and auto-play. Subclasses supply the resource, the view holder class and the
 * controls that attachListeners() shows.
 */
package ad.playback;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import ads.AdController;
import player.ErrorControl;
import player.PlayerOverlayToggle;
import player.breaks.BreakSource;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.PlaybackControls;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.queue.Queue;
import fr.m6.m6replay.media.queue.item.QueueItem;
import fr.m6.m6replay.widget.HideViewsRunnable;
import heartbeat.reporter.SessionListener;
import player.PlayerComponent;
import app.player4.PlayerAttachable;
import app.resource.MediaSourceItem;
import replay.filters.PlaybackControl;
import app.player.plugin.PlayerPlugin;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePlayer<ResourceType extends MediaSourceItem>
    extends QueueItem
    implements PlayerState.StatusListener, SessionListener, ErrorReporter {

    /**
     * Set by an ERROR status and cleared at the start of each start().
     */
    public transient boolean hasErrored;
    /**
     * Saved playback position, reset to 0 by start() and onStop(). Subclasses may read it in
     * createResource() as the starting offset.
     */
    public long resumePosition = 0;
    /**
     * Plugins attached to the current player. Null before the first start() and after
     * releasePlugins().
     */
    public List<PlayerAttachable> plugins;

    public BasePlayer(SplashDescriptor splashDescriptor) {
        super(splashDescriptor);
    }

    /**
     * Returns the AdController plugin registered on the current player, or null when no player is
     * bound.
     */
    public final AdController getTracker() {
        Player2<ResourceType> mediaPlayback = getPlayer();
        AdController result = null;

        if (mediaPlayback != null) {
            result = mediaPlayback.findPlugin(AdController.class);
        }

        return result;
    }

    /**
     * The ad breaks of the media item playing in the controller (the item that built this queue),
     * or null when there is no controller, no item or no break source.
     */
    public final BreakSource getBreakSource() {
        MediaPlayerController mediaPlayerController = getController();
        MediaItem mediaItem = mediaPlayerController != null ? ((MediaFragment) mediaPlayerController).currentItem : null;
        return mediaItem != null ? mediaItem.getDisposable() : null;
    }

    /**
     * Asks the controller for the view holder of getResourceClass() and returns its player. The
     * result is null when there is no controller or no matching holder, so every caller checks for
     * null.
     */
    public final Player2<ResourceType> getPlayer() {
        Player2<ResourceType> result = null;
        MediaPlayerController mediaPlayerController = getController();

        if (mediaPlayerController != null) {
            Class<? extends PlayerComponent<ResourceType>> resourceClass = getResourceClass();
            PlayerComponent mediaSourceItemViewHolder = ((MediaFragment) mediaPlayerController).findViewHolder(resourceClass);

            if (mediaSourceItemViewHolder != null) {
                result = mediaSourceItemViewHolder.getPlayer();
            }
        }

        return result;
    }

    public final PlayerPlugin getSession() {
        PlayerPlugin result = null;
        PlaybackControls playbackControls = getPlayer();

        if (playbackControls != null) {
            result = (PlayerPlugin) playbackControls.getControlsPlugin();
        }

        return result;
    }

    /**
     * A position of 0 leaves any earlier saved value in place, so an unstarted or reset player
     * does not erase it.
     */
    public final void savePosition() {
        PlayerState mediaPlayback = getPlayer();

        if (mediaPlayback != null && mediaPlayback.getCurrentPosition() != 0) {
            resumePosition = getPlayer().getCurrentPosition();
        }
    }


    /**
     * Checks the MediaPlayer from the queue, not the Player2 returned by getPlayer().
     */
    public final boolean isPlayerStopped() {
        return getMediaPlayer() == null || !getMediaPlayer().isActive();
    }

    /**
     * Auto-retry only applies to a live source that is seekable and not yet prepared.
     */
    public final boolean canRetry(PlayerState.Source source, PlaybackControl controls) {
        return source.live && controls.isSeekable() && !controls.isPrepared();
    }

    /**
     * Runs a full onStop() before start(), so the listener, plugins and saved position are rebuilt
     * from scratch.
     */
    public final void retryAfterError(PlaybackControl controls) {
        controls.stop();
        onStop();
        start();
    }

    /**
     * The ErrorDialogAction is invoked with the ErrorControl once the controller shows it. It
     * fills in the error content and a retry button.
     */
    public final void showError(MediaPlayerError error) {
        MediaPlayerController mediaPlayerController = getController();

        if (mediaPlayerController != null) {
            Class controlClass = ErrorControl.class;
            MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
            Activity activity = mediaFragment.activity;
            mediaFragment.showControl(controlClass, this, new ErrorDialogAction(this, activity, error));
        }
    }

    /**
     * Swaps the view holder in the player container only when the current one is not already of
     * the resource class. The overlay is detached before the swap and reattached after it, so it
     * stays on top of the new holder.
     */
    public final void bindPlayerView() {
        MediaPlayerController mediaPlayerController = getController();

        if (mediaPlayerController != null) {
            Class<? extends PlayerComponent<ResourceType>> resourceClass = getResourceClass();
            MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
            PlayerComponent current = mediaFragment.getCurrentViewHolder();

            // Example: if the current holder is a subclass of resourceClass, the swap is skipped
            // and nothing is detached.
            if(current == null || !resourceClass.isAssignableFrom(current.getClass())) {
                if(current != null) {
                    if(mediaFragment.getControlOverlay() != null) {
                        mediaFragment.getControlOverlay().detach(mediaFragment.overlayContainer.getView());
                    }

                    if(mediaFragment.views != null) {
                        current.detach(mediaFragment.views.playerContainer);
                    }
                }

                // The holder can be null here, and currentHolder is still set to it below.
                PlayerComponent holder = mediaFragment.findViewHolder(resourceClass);
                if(holder != null) {
                    if(mediaFragment.views != null) {
                        // The poster is cleared and hidden only when a holder is actually
                        // attached.
                        mediaFragment.views.posterView.setImageBitmap(null);
                        mediaFragment.views.posterView.setVisibility(View.GONE);

                        holder.attach(mediaFragment.views.playerContainer);
                    }
                }

                if(mediaFragment.views != null) {
                    mediaFragment.views.currentHolder = holder;

                    // Invalidating the container forces a redraw with the newly attached holder.
                    mediaFragment.views.playerContainer.invalidate();
                }

                if(mediaFragment.getControlOverlay() != null) {
                    mediaFragment.getControlOverlay().attach(mediaFragment.overlayContainer.getView());
                }
            }
        }
    }

    public abstract Class<? extends PlayerComponent<ResourceType>> getResourceClass();

    public abstract ResourceType createResource();

    public abstract void attachListeners();

    /**
     * Default is an empty list. start() attaches every entry to the player.
     */
    public List<PlayerAttachable> createPlugins() {
        return new ArrayList<>();
    }

    @Override
    public void onStop() {
        // The listener is removed before stop() and reset(). Status changes those calls cause are
        // therefore not delivered to this item.
        super.onStop();

        if (getPlayer() != null) {
            getPlayer().removeStatusListener(this);
            getPlayer().stop();
        }

        release();

        releasePlugins();

        if (getPlayer() != null) {
            getPlayer().reset();
        }

        resumePosition = 0;
    }

    /**
     * COMPLETED does nothing. PAUSED re-shows controls if needed (or ends a splash cut short by a
     * pause) and rebinds the view. STOPPED or ERROR restarts. Any other status only notifies the plugins.
     */
    @Override
    public void onResume() {
        super.onResume();

        PlayerState mediaPlayback = getPlayer();
        PlayerState.Status mediaStatus = null;

        if (mediaPlayback != null) {
            mediaStatus = mediaPlayback.getStatus();

            if (mediaStatus == PlayerState.Status.COMPLETED) {
                // Player has completed
                return;
            }
        }

        // Plugins get onReady() for every status except COMPLETED, before the restart branches
        // run.
        if (plugins != null) {
            for (PlayerAttachable plugin : plugins) {
                plugin.onReady();
            }
        }

        if (mediaPlayback != null && mediaStatus == PlayerState.Status.PAUSED) {
            // A stopped MediaPlayer means the controls were torn down, so they are shown again.
            if (isPlayerStopped()) {
                attachListeners();
            } else if (!timerDone) {
                // The splash timer that pause() cancelled ends now: the control shows.
                handler.sendEmptyMessage(MSG_SPLASH_TIMER);
            }

            bindPlayerView();
        } else if ((mediaPlayback != null && mediaStatus == PlayerState.Status.STOPPED) || (mediaStatus == PlayerState.Status.ERROR)) {
            start();
        }
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    /**
     * When the current control can toggle its overlay, the flag is forwarded to it. Otherwise true
     * releases the controls and marks the item released, and false shows them again through
     * attachListeners().
     */
    @Override
    public final void setEnabled(boolean enabled) {
        if (getController() != null && ((MediaFragment) getController()).getCurrentControl() != null
                && ((MediaFragment) getController()).getCurrentControl() instanceof PlayerOverlayToggle) {
            ((PlayerOverlayToggle) ((MediaFragment) getController()).getCurrentControl()).setOverlayEnabled(enabled);
        } else {
            if (enabled) {
                release();
                released = true;
            } else {
                attachListeners();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();

        Player2<ResourceType> mediaPlayback = getPlayer();
        PlayerState.Status mediaStatus = null;

        if (mediaPlayback != null) {
            mediaStatus = mediaPlayback.getStatus();

            if (mediaStatus == PlayerState.Status.COMPLETED) {
                // Player has completed
                return;
            }
        }

        // A splash timer still pending is cancelled here. onResume() finishes it with
        // MSG_SPLASH_TIMER.
        if (!timerDone) {
            cancelTimer();
        }

        if (mediaPlayback != null) {
            mediaPlayback.pause();

            // mediaStatus was read before pause(), so the position is saved only if the player was
            // already playing or paused.
            if (mediaStatus == PlayerState.Status.PLAYING || mediaStatus == PlayerState.Status.PAUSED) {
                // Backup resume position
                resumePosition = mediaPlayback.getCurrentPosition();
            }
        }

        if (plugins != null) {
            for (PlayerAttachable plugin : plugins) {
                plugin.pause();
            }
        }
    }

    @Override
    public void unregisterListener() {
        PlayerState playback = getPlayer();

        if (playback != null) {
            playback.removeStatusListener(this);
        }
    }

    @Override
    public void onStatusChanged(PlayerState playback, PlayerState.Status status) {

        // Loading indicator rule: BUFFERING_START shows it; ERROR, PLAYING, PAUSED, BUFFERING_END
        // and COMPLETED hide it.
        switch (status) {
            case ERROR:
                hasErrored = true;
                MediaPlayerController controllerError = getController();

                if (controllerError != null) {
                    ((MediaFragment) controllerError).hideLoading();
                }
                break;

            case PREPARED:
                // Auto-play after prepare happens only while the queue itself is playing, so a
                // paused queue stays paused.
                if (queue.getStatus() == Queue.Status.PLAYING) {
                    // Resume playback
                    PlaybackControls controls = getPlayer();

                    if (controls != null) {
                        controls.play();
                    }
                }
                break;

            case READY:
                timerDone = false;
                long duration;

                // A missing splash, or a duration of zero or less, means no splash wait.
                if (splashDescriptor == null || splashDescriptor.durationMs <= 0) {
                    duration = 0;
                } else {
                    duration = splashDescriptor.durationMs;
                }

                // Remaining splash time, floored at 0. Example: a 3000 ms splash started 1000 ms
                // ago gives 2000, and one started 5000 ms ago gives 0.
                long delay = Math.max(0, duration - (SystemClock.elapsedRealtime() - startTime));

                // Cancelling first keeps only one pending splash timer message.
                cancelTimer();
                handler.sendEmptyMessageDelayed(1, delay);
                break;

            case PLAYING:
            case PAUSED:
            case BUFFERING_END:
                MediaPlayerController controller = getController();

                if (controller != null) {
                    ((MediaFragment) controller).hideLoading();
                }
                break;

            case BUFFERING_START:
                MediaPlayerController bufferingController = getController();

                if (bufferingController != null) {
                    ((MediaFragment) bufferingController).showLoading();
                }
                break;

            case COMPLETED:
                // Views are hidden on completion only for an item whose controls were released
                // through setEnabled(true).
                if (released) {
                    handler.post(new HideViewsRunnable(this, 1));
                }

                MediaPlayerController completeController = getController();

                if (completeController != null) {
                    ((MediaFragment) completeController).hideLoading();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Detaches every plugin and drops the list. A second call does nothing.
     */
    public final void releasePlugins() {
        if (plugins != null) {
            for (PlayerAttachable plugin : plugins) {
                plugin.detach();
            }

            plugins = null;
        }
    }

    @Override
    public void start() {
        super.start();
        // A fresh attempt clears the error flag before anything else runs.
        hasErrored = false;
        MediaPlayerController controller = getController();

        if (controller != null) {
            ((MediaFragment) controller).showLoading();
        }

        Player2<ResourceType> player = getPlayer();

        if (player != null) {
            // The listener is added after prepare(), so statuses from the new preparation reach
            // onStatusChanged.
            player.prepare();
            player.addStatusListener(this);
        }

        ResourceType resource = createResource();

        if (player != null && resource != null) {
            player.setResource(resource);

            // Old plugins are detached before the new list is created, so two sets are never
            // attached to the same player.
            releasePlugins();
            plugins = createPlugins();

            if (plugins != null) {
                for (PlayerAttachable plugin : plugins) {
                    plugin.attach(player);
                }
            }
        } else {
            // Reached when either the player or the resource is null.
            onStartFailed();
        }

        // Reset after createResource(), which may have read the saved position as its start
        // offset.
        resumePosition = 0;
    }

    /**
     * Same rebinding as the PAUSED branch of onResume(), without touching the splash timer or
     * plugins.
     */
    @Override
    public final void onReload() {
        if (isPlayerStopped()) {
            attachListeners();
        }

        bindPlayerView();
    }

    @Override
    public void onPlaybackError(MediaPlayerError.ConcurrencyError error) {
        PlaybackControls playback = getPlayer();
        MediaPlayerController controller = getController();

        if (playback != null && controller != null) {
            cancelTimer();
            playback.stop();
            showError(error);
        }
    }

    @Override
    public final void onTagChanged(String key, String value) {
        MediaPlayerController controller = getController();

        if (controller != null) {
            ((MediaFragment) controller).updateTag(key, value);
        }

        MediaPlayerController mediaPlayerController = getController();

        if (mediaPlayerController != null) {
            Class<? extends PlayerComponent<ResourceType>> resourceClass = getResourceClass();
            MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
            PlayerComponent current = mediaFragment.findViewHolder(resourceClass);

            if (mediaFragment.views != null && current != null) {
                current.refresh(mediaFragment.views.playerContainer);
            }
        }
    }
}
