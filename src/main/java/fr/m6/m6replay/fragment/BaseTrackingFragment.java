/*
 * Tracking-aware counterpart of the animated base fragment: it keeps the same key forwarding and
 * FragmentAnimationHelper wiring, and also hands a Tracker to the delegate's PresentationHolder.
 * updateTracker runs in onCreate and in every onResume, while onSaveInstanceState removes the
 * tracker and owner from the holder, so the holder carries them only from a resume until the next
 * state save. The subclass's createTracker builds the tracker once per fragment instance, and
 * later calls reuse it.
 */
package fr.m6.m6replay.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;

import fragmentbase.DelegatingFragment;
import presentation.PresentationHolder;
import tracking.Tracker;

public abstract class BaseTrackingFragment extends DelegatingFragment implements KeyEvent.Callback, FragmentAnimationHelper.AnimationAware, BaseFragmentHelper.Host {

    public final BaseFragmentHelper helper = new BaseFragmentHelper(this, this);
    public final FragmentAnimationHelper animationHelper = new FragmentAnimationHelper(this);
    /**
     * Null until the first updateTracker call that finds a PresentationHolder; kept through later
     * calls.
     */
    public Tracker tracker;

    public abstract Tracker createTracker();

    @Override
    public final void setAnimationOverrides(Integer res, Long duration) {
        animationHelper.overrideAnimRes = res;
        animationHelper.overrideDuration = duration;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTracker();
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = animationHelper.createAnimation(enter, nextAnim);
        if (anim == null) {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        animationHelper.pendingActions.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateTracker();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Assumes delegate.presentation is a PresentationHolder or null; any other type throws
        // ClassCastException here.
        PresentationHolder presentationHolder = (PresentationHolder) delegate.presentation;
        if (presentationHolder != null) {
            presentationHolder.tracker = null;
            presentationHolder.owner = null;
        }
    }

    public final void updateTracker() {
        PresentationHolder presentationHolder = (PresentationHolder) delegate.presentation;
        if (presentationHolder != null) {
            presentationHolder.owner = owner;
            // createTracker runs at most once while tracker stays non-null, however often onResume
            // fires.
            if (tracker == null) {
                tracker = createTracker();
            }
            Tracker current = presentationHolder.tracker = tracker;
            // Hand the tracker to callbacks queued before it was available
            while (!presentationHolder.pendingCallbacks.isEmpty()) {
                // Callbacks are polled in queue order until the queue is empty, so each one runs
                // once; null entries are skipped.
                PresentationHolder.TrackerCallback callback = (PresentationHolder.TrackerCallback) presentationHolder.pendingCallbacks.poll();
                if (callback != null) {
                    callback.onTracker(current);
                }
            }
        }
    }

    @Override
    public final void applyAnimationDuration(long duration) {
        animationHelper.applyDurationToChildren(duration);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return helper.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return helper.onKeyLongPress(keyCode, event);
    }

    @Override
    public final boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return helper.onKeyMultiple(keyCode, count, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return helper.onKeyUp(keyCode, event);
    }
}
