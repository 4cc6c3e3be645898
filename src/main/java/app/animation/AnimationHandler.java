/*
 * Drives per-frame animation callbacks off the platform Choreographer, keeping the registered
 * callbacks, a map of hold-back times and a dirty flag in per-thread storage. Each frame, the
 * Choreographer calls doFrame, which converts the frame time to milliseconds and hands it to
 * doAnimationFrame. That method runs every live callback whose hold-back time has passed, compacts
 * the slots cleared by removeCallback, and posts itself again while any entry is left. Callers
 * reach the shared instance through getInstance, and Animator2.addAnimationFrameCallback registers
 * callbacks and posts the first frame.
 */
package app.animation;

import android.os.SystemClock;
import android.view.Choreographer;

import app.collections.LruMap;

import java.util.ArrayList;

public final class AnimationHandler {
    public final FrameCallbackProvider frameCallbackProvider;
    public static final ThreadLocal<ThreadLocalData> threadLocalData;
    /**
     * Created lazily by getInstance on its first call, while the callback data it reads stays
     * separate for each thread.
     */
    public static AnimationHandler instance;

    public static AnimationHandler getInstance() {
        if (instance == null) {
            instance = new AnimationHandler();
        }
        return instance;
    }

    static {
        threadLocalData = new ThreadLocal<>();
    }

    public AnimationHandler() {
        this.frameCallbackProvider = new ChoreographerFrameCallbackProvider();
    }

    /**
     * Returns the calling thread's callback list, creating and storing that thread's data on first
     * use, so each thread sees its own list. Slots may hold null between removeCallback and the
     * next frame's compaction.
     */
    public final ArrayList<AnimationFrameCallback> getAnimationCallbacks() {
        ThreadLocalData threadData = threadLocalData.get();
        if (threadData == null) {
            threadData = new ThreadLocalData();
            threadLocalData.set(threadData);
        }

        return threadData.animationCallbacks;
    }

    /**
     * Per-thread map from a callback to the uptime until which it is held back.
     */
    public final LruMap<AnimationFrameCallback, Long> getDelayedCallbackStartTime() {
        ThreadLocalData threadData = threadLocalData.get();
        if (threadData == null) {
            threadData = new ThreadLocalData();
            threadLocalData.set(threadData);
        }

        return threadData.delayedCallbackStartTime;
    }
    public final class ChoreographerFrameCallbackProvider implements FrameCallbackProvider, Choreographer.FrameCallback {
        @Override
        public final void doFrame(long frameTimeNanos) {
            // Choreographer supplies nanoseconds, and dividing by 1,000,000 gives milliseconds, so
            // 33,000,000 ns becomes 33.
            AnimationHandler.this.doAnimationFrame(frameTimeNanos / (1000 * 1000));
        }
    }

    /**
     * Declares no methods; the frame loop casts it to ChoreographerFrameCallbackProvider, the type
     * the constructor always stores.
     */
    public interface FrameCallbackProvider {
    }

    public interface AnimationFrameCallback {
        boolean doAnimationFrame(final long frameTime);
    }
    public static final class ThreadLocalData {
        public final LruMap<AnimationFrameCallback, Long> delayedCallbackStartTime;
        public final ArrayList<AnimationFrameCallback> animationCallbacks;
        /**
         * Set when removeCallback nulls a slot, and cleared by doAnimationFrame after it drops the
         * null slots.
         */
        public boolean isListDirty;

        public ThreadLocalData() {
            this.delayedCallbackStartTime = new LruMap<>();
            this.animationCallbacks = new ArrayList<>();
            this.isListDirty = false;
        }
    }
    public final void doAnimationFrame(long frameTime) {
        // Uptime is taken once per frame, so every callback's hold-back time is compared with the
        // same instant.
        long start = SystemClock.uptimeMillis();
        // Size is read again on each pass, so callbacks appended during this frame also run in it.
        for (int i = 0; i < getAnimationCallbacks().size(); i++) {
            final AnimationFrameCallback callback = getAnimationCallbacks().get(i);
            if (callback == null) {
                continue;
            }

            final Long startTime = getDelayedCallbackStartTime().getOrDefault(callback, null);

            boolean mEndAnimRequestedByStartFrame = false;
            if (startTime != null) {
                // A hold-back time at or after this frame's start skips the callback; once the
                // time is earlier, the entry is dropped and the callback runs. With a time of
                // 1000, a frame starting at 990 skips the callback and a frame at 1010 runs it.
                if (startTime >= start) {
                    mEndAnimRequestedByStartFrame = true;
                } else {
                    getDelayedCallbackStartTime().remove(callback);
                }
            }

            if (!mEndAnimRequestedByStartFrame) {
                callback.doAnimationFrame(frameTime);
            }
        }

        ThreadLocalData threadData = threadLocalData.get();
        if (threadData == null) {
            threadData = new ThreadLocalData();
            threadLocalData.set(threadData);
        }
        if (threadData.isListDirty) {
            // Walking backward keeps the indices of slots not yet checked stable while null slots
            // are removed.
            for (int i = getAnimationCallbacks().size() - 1; i >= 0; i--) {
                if (getAnimationCallbacks().get(i) == null) {
                    getAnimationCallbacks().remove(i);
                }
            }
            setListDirty(false);
        }

        // Reposts only while entries remain, so the loop stops once the list is empty.
        if (getAnimationCallbacks().size() > 0) {
            final ChoreographerFrameCallbackProvider provider =
                    (ChoreographerFrameCallbackProvider) frameCallbackProvider;
            Choreographer.getInstance().postFrameCallback(provider);
        }
    }

    /**
     * Remove the callback from the list, so that it won't be called again. Calling this method
     * if the callback does not exist will not have any effect.
     *
     * @param callback The time-based animation callback to remove.
     *
     */
    public final void removeCallback(AnimationFrameCallback callback) {
        getDelayedCallbackStartTime().remove(callback);
        final int id = getAnimationCallbacks().indexOf(callback);
        // Only the first matching slot is cleared; addAnimationFrameCallback refuses duplicates.
        if (id >= 0) {
            // remove a callback immediately can result in breaking <code>AnimationFrameCallbacks</code>'s iterator
            // and record easier index for removing later
            getAnimationCallbacks().set(id, null);
            setListDirty(true);
        }
    }

    public final void setListDirty(final boolean listDirty) {
        ThreadLocalData threadData = threadLocalData.get();
        if (threadData == null) {
            threadData = new ThreadLocalData();
            threadLocalData.set(threadData);
        }
        threadData.isListDirty = listDirty;
    }
}
