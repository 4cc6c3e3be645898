package fr.m6.m6replay.media.queue.item;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import ad.playback.PlayableQueueEntry;
import ad.playback.ToggleableControl;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.queue.Queue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of every entry of a playback {@link Queue}. It keeps the queue it was attached to (whose
 * playback host is the controller and whose media player is the player screen), the splash shown
 * before it and the splash timer, and tells the queue's listeners when it starts, pauses,
 * completes or fails.
 */
public abstract class QueueItem implements PlayableQueueEntry, ToggleableControl {
    /**
     * Message sent to {@link #handler} once the splash has been shown for its duration.
     */
    public static final int MSG_SPLASH_TIMER = 1;

    public Queue queue;
    public final SplashDescriptor splashDescriptor;
    /**
     * False from the player's READY until the splash timer fires.
     */
    public boolean timerDone = true;
    public boolean released;
    /**
     * elapsedRealtime of the last start(), from which the remaining splash time is counted.
     */
    public long startTime;
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SPLASH_TIMER) {
                timerDone = true;
                // The splash is over: the item shows its control.
                attachListeners();
                return true;
            }
            return false;
        }
    });

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean looping;
    private boolean enabled;

    public QueueItem() {
        this(null);
    }

    public QueueItem(SplashDescriptor splashDescriptor) {
        this.splashDescriptor = splashDescriptor;
    }

    /**
     * The host of the queue this item was attached to, or null before attachQueue.
     */
    public MediaPlayerController getController() {
        return queue != null ? queue.getPlaybackHost() : null;
    }

    public MediaPlayer getMediaPlayer() {
        return queue != null ? queue.getMediaPlayer() : null;
    }

    @Override
    public void attachQueue(Queue queue) {
        this.queue = queue;
    }

    @Override
    public Queue getQueue() {
        return queue;
    }

    @Override
    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the item: the splash time is counted from now and the listeners are told.
     */
    @Override
    public void start() {
        released = false;
        startTime = SystemClock.elapsedRealtime();
        for (Listener listener : listeners) {
            listener.onItemStarted(this);
        }
    }

    @Override
    public void pause() {
        for (Listener listener : listeners) {
            listener.onItemPaused(this);
        }
    }

    /**
     * Called by the queue when it plays again after a pause.
     */
    @Override
    public void load() {
        onResume();
    }

    @Override
    public void reset() {
        onStop();
    }

    @Override
    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    public boolean isLooping() {
        return looping;
    }

    /**
     * Called by the queue when it drops this item.
     */
    @Override
    public void release() {
        cancelTimer();
        unregisterListener();
        detachListeners();
    }

    /**
     * Hook for the items that play again after a pause.
     */
    public void onResume() {
    }

    public void onStop() {
        cancelTimer();
        unregisterListener();
    }

    public final void cancelTimer() {
        handler.removeMessages(MSG_SPLASH_TIMER);
    }

    /**
     * The item could not start: the queue moves on to its next item.
     */
    public void onStartFailed() {
        notifyFailed();
    }

    /**
     * The item is done: the queue goes on with its next item.
     */
    public final void finish() {
        registerListener();
        for (Listener listener : listeners) {
            listener.onItemCompleted(this);
        }
    }

    public final void notifyFailed() {
        for (Listener listener : listeners) {
            listener.onItemFailed(this);
        }
    }

    public boolean isSkippable() {
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Called when the item is done, before the queue is told: an ad sends its completion, a
     * replay loads the video that follows it.
     */
    public void registerListener() {
    }

    /**
     * Called when the item stops or is released.
     */
    public void unregisterListener() {
    }

    /**
     * Called when the splash is over, to show the item's control on the controller.
     */
    public void attachListeners() {
    }

    /**
     * Called when the item is released, to take off what it added to the controller.
     */
    public void detachListeners() {
    }
}
