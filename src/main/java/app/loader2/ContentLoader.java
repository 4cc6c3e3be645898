/*
 * Base for loaders that keep one content source and a background worker. The constructor passes
 * any result the source already has to the session sink. refreshSource swaps in a fresh source
 * from createSource when needed. startWorker starts a handler thread and posts message 0 carrying
 * a source that has not loaded yet. Subclasses supply createSource and createRequest, which builds
 * a request bound to a source.
 */
package app.loader2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.player.listeners.ViewMessageCallback;
import heartbeat.reporter.SessionListener;
import session.SessionIdSink;

public abstract class ContentLoader<S extends ContentSource, R extends HeartbeatRequest<S>> {
    public volatile Handler workerHandler;
    public final Handler mainHandler;
    public SessionListener callback;
    /**
     * Five seconds in milliseconds, which is 5000.
     */
    public static final long timeoutMs = TimeUnit.SECONDS.toMillis(5L);
    public static final int initialState = 0;
    public final AtomicInteger stateIndex;
    public final AtomicLong lastLoadedAt;
    public final AtomicLong loadCount;
    public S source;
    public final SessionIdSink sourceListener;

    public ContentLoader(S source, SessionIdSink heartbeatSessionData) {
        mainHandler = new Handler(Looper.getMainLooper());
        stateIndex = new AtomicInteger(-1);
        lastLoadedAt = new AtomicLong(-1L);
        loadCount = new AtomicLong(0L);
        this.source = source;
        sourceListener = heartbeatSessionData;
        notifyResult(source);
    }

    public abstract R createRequest(S source, int requestCounter, long position, long elapsed, long seekPosition, long timeShiftOffset);

    public abstract S createSource();

    // Replaces the source when there is none or its loaded result is no longer valid.
    public final void refreshSource() {
        boolean replace = true;
        S source = this.source;
        // isValid is only asked once a result exists, so a source still waiting for its first
        // result is kept.
        if (source != null && (source.result == null || source.isValid())) {
            replace = false;
        }
        if (replace) {
            this.source = createSource();
        }
    }

    public final void startWorker() {
        // A second call keeps the existing thread and sends no message.
        if (workerHandler != null) {
            return;
        }
        HandlerThread handlerThread = new HandlerThread(getClass().getSimpleName(), Process.THREAD_PRIORITY_LESS_FAVORABLE);
        handlerThread.start();
        ViewMessageCallback messageCallback = new ViewMessageCallback(this, 2);
        // The handler must exist before refreshSource and the message below, because the message
        // is sent through it.
        workerHandler = new Handler(handlerThread.getLooper(), messageCallback);
        refreshSource();
        S source = this.source;
        // Only a source without a result is posted, so a source that has already loaded is not
        // fetched again here.
        if (source != null && source.result == null) {
            Message.obtain(workerHandler, 0, source).sendToTarget();
        }
    }

    public final void notifyResult(ContentSource contentSource) {
        SessionIdSink heartbeatSessionData;
        // Nothing is forwarded when there is no source or no sink, but a null result on a present
        // source is still passed on.
        if (contentSource == null || (heartbeatSessionData = sourceListener) == null) {
            return;
        }
        heartbeatSessionData.onResult(contentSource.result);
    }
}
