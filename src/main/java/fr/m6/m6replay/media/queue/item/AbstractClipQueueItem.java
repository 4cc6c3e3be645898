/*
 * Plays one media unit of a queue through a player component taken from the hosting
 * MediaPlayerImpl. start() resolves the controller, the player and the URI, and fails the item if
 * any of them is missing; otherwise it prepares the player, listens to its status and starts fresh
 * reporters. Status changes drive the rest: PREPARED plays, READY arms the splash timer whose end
 * shows the control, playing, pausing and buffering update the loading indicator and the
 * reporters, ERROR shows the error, and COMPLETED either restarts or posts onComplete after the
 * delay. pause, onStop and start each cancel a pending completion, and onStop also stops the
 * player and cleans up the reporters.
 */
package fr.m6.m6replay.media.queue.item;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import app.playback.MediaPlayerController;
import app.resource.UriResource;
import fr.m6.m6replay.media.MediaPlayerImpl;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.reporter.Reporter;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.MediaUnit;
import player.PlayerComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The older player's clip queue item: plays its media unit in a player component of the
 * {@link MediaPlayerImpl} that hosts its queue, runs its reporters, shows its control once the
 * splash is over, its error on an error, and completes after {@link #onCompleteDelayInMs()}.
 */
public abstract class AbstractClipQueueItem extends QueueItem implements Parcelable, PlayerState.StatusListener {

    private final MediaUnit mMediaUnit;
    /**
     * Not written to the parcel; null before the first start and after cleanupReporters.
     */
    private transient List<Reporter> mReporters;
    /**
     * Set on ERROR and cleared on each start, so a COMPLETED that follows an error only completes
     * when allowOnCompleteAfterError returns true.
     */
    private transient boolean mHasErrored;
    /**
     * A single Runnable instance, so that removeCallbacks in start, pause and onStop can cancel
     * the completion posted on COMPLETED.
     */
    private final Runnable mCompleteRunnable = this::onComplete;

    public AbstractClipQueueItem(SplashDescriptor splashDescriptor, MediaUnit mediaUnit) {
        super(splashDescriptor);
        mMediaUnit = mediaUnit;
    }

    protected AbstractClipQueueItem(Parcel in) {
        // Reads the fields in the order writeToParcel writes them: the splash descriptor first,
        // then the media unit.
        this(in.readParcelable(SplashDescriptor.class.getClassLoader()), in.readParcelable(MediaUnit.class.getClassLoader()));
    }

    public MediaUnit getMediaUnit() {
        return mMediaUnit;
    }

    public Clip getClip() {
        return mMediaUnit.clip;
    }

    public Service getService() {
        return mMediaUnit.media.getMainService();
    }

    /**
     * The player that hosts the queue, or null when there is none (or it is another player).
     */
    @Override
    public MediaPlayerImpl getController() {
        MediaPlayerController controller = super.getController();
        return controller instanceof MediaPlayerImpl ? (MediaPlayerImpl) controller : null;
    }

    public Context getContext() {
        return getController() != null ? getController().getContext() : null;
    }

    protected Class<? extends PlayerComponent<UriResource>> getPlayerComponentClass() {
        return mMediaUnit.assetUnit.getPlayerComponentClass();
    }

    public Player2<UriResource> getPlayer() {
        return getController() != null ? getController().getPlayer(getPlayerComponentClass()) : null;
    }

    /**
     * The reporters started with the player on each start and cleaned up when it stops.
     */
    protected List<Reporter> createReporters() {
        return new ArrayList<>();
    }

    protected abstract void attachControl();

    protected abstract void detachControl();

    protected void showError(String message) {
    }

    protected boolean allowOnCompleteAfterError() {
        return true;
    }

    /**
     * True to play the clip again when it completes (the barker), instead of completing.
     */
    protected boolean restartOnPlayerCompleted() {
        return false;
    }

    protected void onPrepared() {
    }

    public long onCompleteDelayInMs() {
        return 0;
    }

    /**
     * The clip is over: the queue goes on.
     */
    public void onComplete() {
        finish();
    }

    @Override
    public void start() {
        super.start();
        mHasErrored = false;
        handler.removeCallbacks(mCompleteRunnable);
        MediaPlayerImpl controller = getController();
        if (controller != null) {
            // Runs before getPlayer, so the player component class is read from the refreshed
            // asset unit.
            mMediaUnit.updateAssetUnit(controller.getContext());
        }
        Player2<UriResource> player = getPlayer();
        Uri uri = mMediaUnit.getUri();
        // super.start() has already told the listeners the item started; any missing piece now
        // tells them it failed instead of playing.
        if (controller == null || player == null || uri == null) {
            onStartFailed();
            return;
        }
        controller.showLoading();
        controller.showPlayer(getPlayerComponentClass());
        // Removed first, so that a repeated start, such as a restart on COMPLETED, does not leave
        // this item added twice.
        player.removeStatusListener(this);
        player.addStatusListener(this);
        player.setResource(new UriResource(uri));
        player.prepare();
        // Reporters of the previous run are cleaned up before new ones are created and started
        // with the player.
        cleanupReporters();
        mReporters = createReporters();
        for (Reporter reporter : mReporters) {
            reporter.start(player);
        }
    }

    @Override
    public void onStatusChanged(PlayerState player, PlayerState.Status status) {
        onStateChanged(player, status);
    }

    public void onStateChanged(PlayerState state, PlayerState.Status status) {
        MediaPlayerImpl controller = getController();
        switch (status) {
            case PREPARED:
                onPrepared();
                if (getPlayer() != null) {
                    getPlayer().play();
                }
                break;
            case READY:
                // The control shows when the splash has been shown for its duration.
                long duration = splashDescriptor != null ? Math.max(0, splashDescriptor.durationMs) : 0;
                // Only one splash message is pending at a time; a second READY restarts the
                // countdown.
                cancelTimer();
                timerDone = false;
                // The wait is the splash time left since start: a 3000 ms splash with READY at
                // 1200 ms waits 1800 ms; with READY at 5000 ms the max clamps it to 0 and the
                // control shows at once.
                handler.sendEmptyMessageDelayed(MSG_SPLASH_TIMER, Math.max(0, duration - (SystemClock.elapsedRealtime() - startTime)));
                break;
            case PLAYING:
            case PAUSED:
            case BUFFERING_END:
                if (controller != null) {
                    controller.hideLoading();
                }
                if (mReporters != null) {
                    for (Reporter reporter : mReporters) {
                        // PAUSED pauses every reporter; PLAYING and BUFFERING_END resume them.
                        if (status == PlayerState.Status.PAUSED) reporter.pause(); else reporter.resume();
                    }
                }
                break;
            case BUFFERING_START:
                if (controller != null) {
                    controller.showLoading();
                }
                break;
            case ERROR:
                mHasErrored = true;
                if (controller != null) {
                    controller.hideLoading();
                }
                // Passes null when the player reports no error object.
                showError(state.getError() != null ? state.getError().message : null);
                break;
            case COMPLETED:
                if (restartOnPlayerCompleted()) {
                    // start() clears the error flag and resets startTime, so the splash countdown
                    // of the next READY counts from this restart.
                    start();
                } else if (!mHasErrored || allowOnCompleteAfterError()) {
                    // Posted rather than called: even with a delay of 0 it runs on a later turn of
                    // the main loop, and a pause, onStop or new start before then cancels it.
                    handler.postDelayed(mCompleteRunnable, onCompleteDelayInMs());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        super.pause();
        handler.removeCallbacks(mCompleteRunnable);
        if (getPlayer() != null) {
            getPlayer().pause();
        }
    }

    @Override
    public void onResume() {
        // Resumes the prepared player as it is; unlike start, it sets no resource and creates no
        // reporters.
        if (getPlayer() != null) {
            getPlayer().play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(mCompleteRunnable);
        Player2<UriResource> player = getPlayer();
        if (player != null) {
            player.stop();
        }
        // The reporters are dropped here, so a later start creates new ones.
        cleanupReporters();
    }

    @Override
    public void unregisterListener() {
        if (getPlayer() != null) {
            getPlayer().removeStatusListener(this);
        }
    }

    @Override
    public void attachListeners() {
        // Reached from the splash timer in QueueItem once the splash has been shown for its
        // duration.
        attachControl();
    }

    @Override
    public void detachListeners() {
        detachControl();
    }

    private void cleanupReporters() {
        if (mReporters != null) {
            for (Reporter reporter : mReporters) {
                reporter.cleanup();
            }
            mReporters = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(splashDescriptor, flags);
        // The reporters and the error flag are left out, so a restored item starts with neither.
        dest.writeParcelable(mMediaUnit, flags);
    }
}
