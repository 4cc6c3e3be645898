/*
 * Base for animators that share listener lists and the frame loop of AnimationHandler. Subclasses
 * supply the delay, duration, interpolator and running state. Most other hooks here do nothing or
 * return fixed values until overridden, and reverse throws unless a subclass replaces it. The
 * static addAnimationFrameCallback registers a frame callback with the shared handler and starts
 * the Choreographer loop when the list is empty.
 */
package app.animation;

import android.view.animation.Interpolator;

import android.annotation.SuppressLint;
import android.view.Choreographer;

import java.util.ArrayList;

public abstract class Animator2 implements Cloneable {
    /**
     * Listener lists stay null until set, and clone copies only the lists that are non-null.
     */
    public ArrayList<AnimatorListener> listeners = null;
    public ArrayList<Object> updateListeners = null;
    public ArrayList<AnimatorPauseListener> startListeners = null;

    public static void addAnimationFrameCallback(AnimationHandler.AnimationFrameCallback callback) {
        AnimationHandler handler = AnimationHandler.getInstance();
        // The handler reposts its frame only while its list has entries, so an empty list needs a
        // frame posted here to restart the loop.
        if (handler.getAnimationCallbacks().size() == 0) {
            AnimationHandler.ChoreographerFrameCallbackProvider provider =
                    (AnimationHandler.ChoreographerFrameCallbackProvider) handler.frameCallbackProvider;
            Choreographer.getInstance().postFrameCallback(provider);
        }

        // Duplicate registrations are ignored, so one callback runs at most once per frame.
        if (!handler.getAnimationCallbacks().contains(callback)) {
            handler.getAnimationCallbacks().add(callback);
        }
    }

    @Override
    @SuppressLint("NoClone")
    public Animator2 clone() {
        try {
            // All listener lists are copied, so the clone can add or remove listeners without
            // changing this animator. The listener objects themselves are shared.
            Animator2 anim = (Animator2) super.clone();
            if (this.listeners != null) {
                anim.listeners = new ArrayList<>(this.listeners);
            }
            if (this.updateListeners != null) {
                anim.updateListeners = new ArrayList<>(this.updateListeners);
            }
            if (this.startListeners != null) {
                anim.startListeners = new ArrayList<>(this.startListeners);
            }

            return anim;
        } catch (CloneNotSupportedException e) {
            // Animator2 implements Cloneable, so Object.clone does not throw here; the catch only
            // satisfies the checked exception.
            throw new AssertionError();
        }
    }

    public abstract long getStartDelay();

    public abstract Animator2 setStartDelay(final long delay);

    public abstract long getDuration();

    public long getTotalDuration() {
        final long delay = this.getStartDelay();
        final long duration = this.getDuration();
        // A delay or duration of -1 passes through as an unknown total. Otherwise a delay of 100
        // plus a duration of 300 gives 400.
        return delay == -1 || duration == -1 ? -1 : delay + duration;
    }

    public abstract void setInterpolator(Interpolator interpolator);

    public boolean isSeekable() {
        return true;
    }

    public void setTarget(Object target) {
    }

    public void seek(long playTime, long lastPlayTime, boolean inReverse) {

    }

    public abstract boolean isRunning();

    /**
     * Defaults to the running state unless a subclass overrides it.
     */
    public boolean isStarted() {
        return this.isRunning();
    }

    /**
     * True routes to reverse, which throws IllegalStateException unless overridden; false calls
     * onAnimationEnd, which does nothing by default.
     */
    public void setReverse(boolean reverse) {
        if(reverse) {
            reverse();
        } else {
            onAnimationEnd();
        }
    }

    public void reverse() {
        throw new IllegalStateException("Reverse is not supported");
    }

    public void end() {

    }

    public void cancel() {

    }

    /**
     * Returns false unless a subclass overrides it, and ignores the play time.
     */
    public boolean isInitialized(long currentPlayTime) {
        return false;
    }

    public void onAnimationStart(boolean isReverse) {

    }

    public void onAnimationEnd() {

    }

    public interface AnimatorListener {
        void onAnimationStart(Animator2 animation);

        void onAnimationEnd(Animator2 animation);

        void onAnimationCancel(Animator2 animation);

        void onAnimationRepeat();

        void onAnimationPauseEnd();

        void onAnimationResume();
    }

    public interface AnimatorPauseListener {
        void onAnimationPause();
    }
}
