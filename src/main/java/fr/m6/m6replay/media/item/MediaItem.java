package fr.m6.m6replay.media.item;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.playback.MediaPlayerController;

import player.breaks.BreakSource;

import fr.m6.m6replay.media.queue.Queue;

/**
 * Object used to retrieve media information and work with {@link Queue}
 */
public interface MediaItem extends Parcelable {

    /**
     * Initialization of media.
     */
    void initialize(@NonNull MediaPlayerController mediaPlayerController);

    /**
     * Call it to create a new playable {@link Queue}.
     *
     * @return this queue.
     */
    Queue buildQueue(@NonNull MediaPlayerController mediaPlayerController);

    /**
     * Returns the position to none selected.
     */
    void reset();

    void release();

    boolean hasNext();

    /**
     * Returns false and keeps the position when it is out of range.
     */
    boolean setPosition(int position);

    boolean previous();

    /**
     * Receives the built queue; implementations may put an error in it when it is empty.
     */
    void onQueueLoaded(@NonNull MediaPlayerController mediaPlayerController, @NonNull Queue queue);

    int getPosition();

    @Nullable
    BreakSource getDisposable();
}
