/*
 * Plays a list of entries one after another, keeping one position (index) and a status that starts
 * as STOPPED. setCurrentItem appends an entry and hooks the shared playerListener into it, and
 * start plays the entry at index. Each completion or failure reported through that listener
 * releases the finished entry and starts the next one, until the last entry moves the queue to
 * COMPLETED. Every status change goes through setStatus, so the one registered StatusListener
 * hears it.
 */
package fr.m6.m6replay.media.queue;

import app.playback.MediaPlayerController;

import fr.m6.m6replay.media.MediaPlayer;

import java.util.ArrayList;

import ad.playback.PlayableQueueEntry;

public final class PlaybackQueue implements Queue {
    /**
     * Entries in play order; index only ever increases here, so earlier entries are not played
     * again.
     */
    public final ArrayList items = new ArrayList();
    public MediaPlayerController source;
    /**
     * Starts at 0; the advance check keeps it at most size() - 1 once entries exist, while on an
     * empty list it stays 0 and getCurrentItem returns null.
     */
    public int index;
    public final PlayableQueueEntry.Listener playerListener = new PlayableQueueEntry.Listener() {
        @Override
        public final void onItemStarted(PlayableQueueEntry item) {
        }

        @Override
        public final void onItemPaused(PlayableQueueEntry item) {
        }

        @Override
        public final void onItemCompleted(PlayableQueueEntry item) {
            // Re-asserts PLAYING before advancing, so the status listener sees PLAYING before a
            // possible COMPLETED from the last entry.
            PlaybackQueue.this.setStatus(Status.PLAYING);
            // A completed entry hands over to the next one, as a failed one does.
            onItemFailed(item);
        }

        @Override
        public final void onItemFailed(PlayableQueueEntry item) {
            PlaybackQueue queue = PlaybackQueue.this;
            // Advances only while a later entry exists: with 3 entries at index 1, 1 < 2, so index
            // becomes 2 and entry 2 starts; at index 2 the check fails and the queue completes
            // without releasing the reporting entry.
            if (queue.index < queue.size() - 1) {
                if (item != null) {
                    item.release();
                }
                queue.index++;

                PlayableQueueEntry newItem = queue.getCurrentItem();
                if (newItem != null) {
                    newItem.start();
                } else {
                    queue.complete();
                }
            } else {
                queue.complete();
            }
        }
    };

    public Queue.Status status;
    /**
     * Single slot: addStatusListener replaces any earlier listener, and setStatus skips notifying
     * while this is null.
     */
    public Queue.StatusListener listener;
    public MediaPlayer player;

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final int getCurrentIndex() {
        return this.index;
    }

    @Override
    public final PlayableQueueEntry getCurrentItem() {
        int index = this.index;
        // The bounds check turns an index past the end, as on an empty queue, into null instead of
        // an exception.
        return index < this.size() ? (PlayableQueueEntry) this.items.get(index) : null;
    }

    @Override
    public final void setCurrentItem(PlayableQueueEntry item) {
        // Appends to the end rather than replacing; attaching the queue and adding playerListener
        // is what lets this entry report back and advance the queue.
        this.items.add(item);
        item.attachQueue(this);
        item.addListener(this.playerListener);
    }

    public final void setStatus(Status status) {
        this.status = status;
        if (listener != null) {
            this.listener.onStatusChanged(this, status);
        }

    }

    /**
     * Starts the entry at index, or marks the queue COMPLETED when there is none, for example when
     * start is called on an empty queue.
     */
    public final void playCurrent() {
        PlayableQueueEntry item = getCurrentItem();
        if (item != null) {
            item.start();
        } else {
            complete();
        }
    }

    /**
     * Only changes status; no entry is released here.
     */
    public final void complete() {
        setStatus(Status.COMPLETED);
    }

    @Override
    public final MediaPlayer getMediaPlayer() {
        return player;
    }

    @Override
    public final void setMediaPlayer(MediaPlayer mediaPlayer) {
        player = mediaPlayer;
    }

    @Override
    public final MediaPlayerController getPlaybackHost() {
        return source;
    }

    @Override
    public final void setPlaybackHost(MediaPlayerController controller) {
        source = controller;
    }

    @Override
    public final void addStatusListener(Queue.StatusListener listener) {
        this.listener = listener;
    }

    public PlaybackQueue() {
        status = Status.STOPPED;
    }

    @Override
    public final void pause() {
        // Does nothing unless playing, so a STOPPED, PAUSED or COMPLETED queue keeps its status.
        if (status == Status.PLAYING) {
            setStatus(Status.PAUSED);
            PlayableQueueEntry item = getCurrentItem();
            if (item != null) {
                item.pause();
            }
        }
    }

    @Override
    public final void clear() {
        // Acts only from PAUSED: it returns to PLAYING and calls load on the current entry rather
        // than start, completing instead when index has no entry.
        if (status == Status.PAUSED) {
            setStatus(Status.PLAYING);
            PlayableQueueEntry item = getCurrentItem();
            if (item != null) {
                item.load();
            } else {
                complete();
            }
        }
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void start() {
        // Sets PLAYING unconditionally, then plays whatever index points at; index is not reset
        // here.
        setStatus(Status.PLAYING);
        playCurrent();
    }

    @Override
    public final void stop() {
        // The early return keeps a second stop from releasing the current entry again.
        if (status == Status.STOPPED) {
            return;
        }

        PlayableQueueEntry item = this.getCurrentItem();
        if (item != null) {
            // Only a PLAYING entry is paused before release; a PAUSED one was already paused by
            // pause().
            if (status == Status.PLAYING) {
                item.pause();
            }
            item.release();
        }
        setStatus(Status.STOPPED);
    }
}
