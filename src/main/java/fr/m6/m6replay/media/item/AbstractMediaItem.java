/*
 * Base media item that tracks a position, builds the playback queue and does shared setup.
 * initialize gets the DRM manager and the v4 initialization use case from the fragment's injector.
 * buildQueue later depends on both: it blocks until v4 initialization ends, then calls the
 * subclass's loadMedia, and turns any exception into an empty-queue error item. The position
 * starts at -1, meaning no item is chosen, and setPosition and previous only accept values from 0
 * up to getItemCount() - 1.
 */
package fr.m6.m6replay.media.item;

import app.policy.ConsentRequester;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playback.MediaPlayerController;

import player.breaks.BreakSource;

import fr.m6.m6replay.feature.drm.DrmTypeManager;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.queue.PlaybackQueue;
import fr.m6.m6replay.media.queue.Queue;
import fr.m6.m6replay.media.usecase.MediaV4InitializationUseCase;

import app.res3.StringResources;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

import ad.playback.MediaError;

public abstract class AbstractMediaItem implements MediaItem {

    /**
     * Refreshed and then cleared by release.
     */
    public transient volatile BreakSource disposable;
    public DrmTypeManager drmTypeManager;

    /**
     * -1 means no item is chosen. It is the only field the base writes to a parcel.
     */
    public int position;
    public MediaV4InitializationUseCase v4InitializationUseCase;

    public AbstractMediaItem(Parcel in) {
        position = in.readInt();
    }

    public AbstractMediaItem() {
        position = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
    }

    @Override
    public void initialize(@NonNull MediaPlayerController mediaPlayerController) {
        MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
        mediaFragment.prepareInjector();
        mediaFragment.setupPlayer();

        drmTypeManager = mediaFragment.injector.getInstance(DrmTypeManager.class);
        v4InitializationUseCase = mediaFragment.injector.getInstance(MediaV4InitializationUseCase.class);

        // The analytics plugin is set up only with consent. It is created just to send the events
        // it stored while offline.
        if (mediaFragment.injector.getInstance(ConsentRequester.class).hasConsent()) {
            // Activate youbora analyzing SDK, and send the views it stored while offline
            Context context = mediaFragment.activity;
            YouboraLog.setDebugLevel(YouboraLog.Level.SILENT);
            Options options = new Options();
            options.setAccountCode(context.getString(StringResources.youbora_account_id));
            new Plugin(options, context).fireOfflineEvents();
        }
    }

    @Override
    public final void reset() {
        position = -1;
    }

    @Override
    @CallSuper
    public final Queue buildQueue(@NonNull MediaPlayerController mediaPlayerController) {
        PlaybackQueue queue = new PlaybackQueue();

        try {
            // Blocks until initialization completes, so loadMedia never runs before it. Errors
            // from either call fall into the catch below.
            v4InitializationUseCase.initialize().blockingAwait();

            loadMedia(mediaPlayerController, queue);
        } catch (Exception e) {
            // Errors are logged and an error item replaces the current item of the queue built so far
            Log.e("AbstractMediaItem", "Media initialization or loading failed", e);
            addError(MediaPlayerError.PredefinedMediaError.EmptyQueueError.INSTANCE, queue);
        }

        return queue;
    }

    @CallSuper
    @Override
    public final void release() {
        // Stays null until a break source has been assigned.
        if (disposable != null) {
            disposable.refresh();
        }
        disposable = null;
    }

    public abstract void loadMedia(@NonNull MediaPlayerController mediaPlayerController, @NonNull Queue queue);

    public int getItemCount() {
        return 1;
    }

    @Override
    public final boolean setPosition(final int position) {
        // For a count of 3, the values 0 to 2 are accepted and 3 or -1 are rejected. On rejection
        // the position is left unchanged.
        if (-1 < position && position < getItemCount()) {
            this.position = position;
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasNext() {
        // With a count of 1, position -1 gives true (0 < 1) and position 0 gives false.
        return (position + 1) < getItemCount();
    }

    @Override
    public final boolean previous() {
        int previousPosition = position - 1;

        // From position 0, the candidate -1 fails the lower bound, so the position stays at 0 and
        // false is returned.
        if (-1 < previousPosition && previousPosition < getItemCount()) {
            position = previousPosition;
            return true;
        }
        return false;
    }

    @Override
    public final void onQueueLoaded(@NonNull MediaPlayerController mediaPlayerController, @NonNull Queue queue) {
        MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;

        mediaFragment.hideLoading();
        // A queue left empty by loading gets an error item, so the player has something to show.
        if (queue.size() == 0) {
            addError(MediaPlayerError.PredefinedMediaError.EmptyQueueError.INSTANCE, queue);
        }
    }

    /**
     * Overridable. It replaces the current item rather than appending one.
     */
    public void addError(MediaPlayerError error, @NonNull Queue queue) {
        queue.setCurrentItem(new MediaError(error));
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Nullable
    @Override
    public final BreakSource getDisposable() {
        return disposable;
    }

}
