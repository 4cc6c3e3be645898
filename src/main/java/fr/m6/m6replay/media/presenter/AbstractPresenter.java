/*
 * Handles the state side of Presenter so that subclasses only place and move the view. setView,
 * show, hide and setFullScreen call onAddView and onRemoveView only while the presenter is both
 * visible and holding a view. Each real change of the visible, full screen or detached state
 * notifies its listeners once. The anchor watch hooks a pre-draw listener on the anchor's view
 * tree, reads the anchor's screen bounds each frame, and reports them only when they differ from
 * the last reading. replace takes over another presenter's view, listeners and visibility.
 */
package fr.m6.m6replay.media.presenter;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fr.m6.m6replay.media.FullScreenable;

/**
 * Keeps the view, the visible, full screen and detached states, the anchor watch and the
 * listeners. Subclasses put the view in place and move it.
 */
public abstract class AbstractPresenter implements Presenter {

    /**
     * Copy-on-write lists let a listener add or remove listeners while it is being notified
     * without breaking the loop; the add methods skip duplicates.
     */
    private final List<OnVisibilityChangedListener> mOnVisibilityChangedListeners = new CopyOnWriteArrayList<>();
    private final List<FullScreenable.OnFullScreenModeChangedListener> mOnFullScreenModeChangedListeners = new CopyOnWriteArrayList<>();
    private final List<OnDetachedModeChangedListener> mOnDetachedModeChangedListeners = new CopyOnWriteArrayList<>();
    private final List<OnLocationOnScreenChangedListener> mOnLocationOnScreenChangedListeners = new CopyOnWriteArrayList<>();
    private final List<OnRequestResetTransformsListener> mOnRequestResetTransformsListeners = new CopyOnWriteArrayList<>();

    /**
     * The view is on screen only while mVisible is also true; setView, show and hide keep the two
     * in step.
     */
    private View mView;
    private boolean mVisible;
    private boolean mFullScreen;
    private boolean mDetachedModeEnabled;

    private View mAnchor;
    /**
     * While true, updateAnchorBounds returns at once, so the bounds stay as last read.
     */
    private boolean mAnchorWatchPaused;
    /**
     * A reused buffer for getLocationOnScreen, so a frame whose bounds have not changed allocates
     * nothing.
     */
    private final int[] mAnchorLocation = new int[2];
    /** left, top, right, bottom of the anchor on screen, or null before the first reading. */
    private int[] mAnchorBounds;

    /**
     * Returns true so the frame still draws; the listener only reads the anchor's bounds.
     */
    private final ViewTreeObserver.OnPreDrawListener mAnchorPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateAnchorBounds();
            return true;
        }
    };

    /**
     * Puts the view on screen, embedded or full screen.
     */
    protected abstract void onAddView(View view, boolean fullScreen);

    /**
     * Takes the view off the screen.
     */
    protected abstract void onRemoveView(View view);

    /**
     * The anchor moved or was resized, bounds on screen.
     */
    protected abstract void onAnchorBoundsChanged(int left, int top, int right, int bottom);

    /**
     * Moves the shown view between its embedded and full screen places.
     */
    protected void onFullScreenModeChanged(View view, boolean fullScreen) {
        // The default move removes the view and adds it again in the new mode; a subclass can
        // override this with a direct move.
        onRemoveView(view);
        onAddView(view, fullScreen);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void setView(View view) {
        // Passing the same view again does nothing, so it is not removed and added back.
        if (mView == view) {
            return;
        }
        // The old view is removed only if it was on screen, and the new one is added in the
        // current full screen mode only if visible; passing null just clears the view.
        if (mVisible && mView != null) {
            onRemoveView(mView);
        }
        mView = view;
        if (mVisible && mView != null) {
            onAddView(mView, mFullScreen);
        }
    }

    @Override
    public void show() {
        if (!mVisible) {
            // mVisible is set before the listeners run, so isVisible already answers true inside
            // them.
            mVisible = true;
            if (mView != null) {
                onAddView(mView, mFullScreen);
            }
            for (OnVisibilityChangedListener listener : mOnVisibilityChangedListeners) {
                listener.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void hide() {
        if (mVisible) {
            if (mView != null) {
                onRemoveView(mView);
            }
            // The view comes off screen first, then the state turns false, and only then are the
            // listeners told.
            mVisible = false;
            for (OnVisibilityChangedListener listener : mOnVisibilityChangedListeners) {
                listener.onVisibilityChanged(false);
            }
        }
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void replace(Presenter presenter) {
        // Read before presenter.hide below, which would make it false.
        boolean wasVisible = presenter.isVisible();
        View view = null;
        // Only an AbstractPresenter hands over its view and listeners; any other Presenter is just
        // hidden, emptied and unwatched.
        if (presenter instanceof AbstractPresenter) {
            AbstractPresenter previous = (AbstractPresenter) presenter;
            view = previous.mView;
            addAllAbsent(mOnVisibilityChangedListeners, previous.mOnVisibilityChangedListeners);
            addAllAbsent(mOnFullScreenModeChangedListeners, previous.mOnFullScreenModeChangedListeners);
            addAllAbsent(mOnDetachedModeChangedListeners, previous.mOnDetachedModeChangedListeners);
            addAllAbsent(mOnLocationOnScreenChangedListeners, previous.mOnLocationOnScreenChangedListeners);
            addAllAbsent(mOnRequestResetTransformsListeners, previous.mOnRequestResetTransformsListeners);
        }
        // The old presenter takes the view off screen and lets go of it before this one adds it,
        // so the view never has two parents. Its listeners, still registered there, hear false
        // here and then true from show below.
        presenter.hide();
        presenter.setView(null);
        presenter.stopWatchAnchor();

        if (view != null) {
            setView(view);
        }
        // The full screen and detached states are not copied, so show adds the view in this
        // presenter's own mode.
        if (wasVisible) {
            show();
        }
    }

    /**
     * Keeps the source order and skips listeners the target already has, so a listener on both
     * presenters is not notified twice.
     */
    private static <T> void addAllAbsent(List<T> target, List<T> source) {
        for (T item : source) {
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // canToggleFullScreen lets a subclass refuse the change; then nothing changes and no
        // listener is told.
        if (mFullScreen != fullScreen && canToggleFullScreen()) {
            mFullScreen = fullScreen;
            if (mVisible && mView != null) {
                onFullScreenModeChanged(mView, fullScreen);
            }
            for (FullScreenable.OnFullScreenModeChangedListener listener : mOnFullScreenModeChangedListeners) {
                listener.onFullScreenModeChanged(fullScreen);
            }
            // Transforms are reset after each real mode change, once the listeners have run.
            requestResetTransforms();
        }
    }

    @Override
    public void toggleFullScreen() {
        setFullScreen(!mFullScreen);
    }

    @Override
    public boolean canToggleFullScreen() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The anchor is read again on the next frame, and the view is put back in place.
        mAnchorBounds = null;
        requestResetTransforms();
    }

    protected void requestResetTransforms() {
        for (OnRequestResetTransformsListener listener : mOnRequestResetTransformsListeners) {
            listener.onRequestResetTransforms();
        }
    }

    @Override
    public boolean isDetachedModeEnabled() {
        return mDetachedModeEnabled;
    }

    @Override
    public void setDetachedModeEnabled(boolean detachedModeEnabled) {
        if (mDetachedModeEnabled != detachedModeEnabled) {
            mDetachedModeEnabled = detachedModeEnabled;
            for (OnDetachedModeChangedListener listener : mOnDetachedModeChangedListeners) {
                listener.onDetachedModeChanged(detachedModeEnabled);
            }
        }
    }

    @Override
    public void startWatchAnchor(View anchor) {
        // Any earlier anchor is unhooked first, so the pre-draw listener sits on one anchor at a
        // time.
        stopWatchAnchor();
        mAnchor = anchor;
        mAnchorWatchPaused = false;
        // Clearing the bounds makes the first reading on the new anchor get reported, even if it
        // matches the old anchor's.
        mAnchorBounds = null;
        if (anchor != null) {
            anchor.getViewTreeObserver().addOnPreDrawListener(mAnchorPreDrawListener);
            // Reads the bounds at once instead of waiting for the next frame; an anchor not yet
            // laid out is skipped until a later pre-draw.
            updateAnchorBounds();
        }
    }

    @Override
    public void stopWatchAnchor() {
        if (mAnchor != null) {
            ViewTreeObserver observer = mAnchor.getViewTreeObserver();
            // removeOnPreDrawListener throws on an observer that is no longer alive, hence the
            // check.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(mAnchorPreDrawListener);
            }
            mAnchor = null;
        }
        // Bounds are cleared even when there is no anchor, so getAnchorBounds returns null after
        // any stop.
        mAnchorBounds = null;
    }

    @Override
    public void pauseWatchAnchor() {
        // The listener and the last bounds stay in place; only new readings are skipped until
        // resume.
        mAnchorWatchPaused = true;
    }

    @Override
    public void resumeWatchAnchor() {
        mAnchorWatchPaused = false;
        // Resuming reads at once, so a move made while paused is reported without waiting for a
        // frame.
        updateAnchorBounds();
    }

    protected View getAnchor() {
        return mAnchor;
    }

    /**
     * Bounds of the anchor on screen (left, top, right, bottom), or null when none is known.
     */
    protected int[] getAnchorBounds() {
        return mAnchorBounds;
    }

    private void updateAnchorBounds() {
        View anchor = mAnchor;
        // A zero width or height means the anchor is not laid out or is collapsed; such readings
        // are skipped and the last bounds are kept.
        if (anchor == null || mAnchorWatchPaused || anchor.getWidth() == 0 || anchor.getHeight() == 0) {
            return;
        }
        anchor.getLocationOnScreen(mAnchorLocation);
        int left = mAnchorLocation[0];
        int top = mAnchorLocation[1];
        // Example: an anchor at (0, 200) sized 1080 by 608 gives the bounds 0, 200, 1080, 808.
        int right = left + anchor.getWidth();
        int bottom = top + anchor.getHeight();
        int[] bounds = mAnchorBounds;
        // Unchanged bounds stop here, so the subclass and listeners hear only of a move or resize,
        // not of every frame.
        if (bounds != null && bounds[0] == left && bounds[1] == top && bounds[2] == right && bounds[3] == bottom) {
            return;
        }
        // A new array is stored, so an array returned earlier by getAnchorBounds keeps its old
        // values.
        mAnchorBounds = new int[]{left, top, right, bottom};
        onAnchorBoundsChanged(left, top, right, bottom);
        for (OnLocationOnScreenChangedListener listener : mOnLocationOnScreenChangedListeners) {
            listener.onLocationOnScreenChanged(left, top, right, bottom);
        }
    }

    /**
     * Removes the view from the group that holds it, if any.
     */
    protected static void detachFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Override
    public void addOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        // Adding a listener that is already present has no effect, so each listener hears of a
        // change once.
        if (!mOnVisibilityChangedListeners.contains(listener)) {
            mOnVisibilityChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mOnVisibilityChangedListeners.remove(listener);
    }

    @Override
    public void addOnFullScreenModeChangedListener(FullScreenable.OnFullScreenModeChangedListener listener) {
        if (!mOnFullScreenModeChangedListeners.contains(listener)) {
            mOnFullScreenModeChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnFullScreenModeChangedListener(FullScreenable.OnFullScreenModeChangedListener listener) {
        mOnFullScreenModeChangedListeners.remove(listener);
    }

    @Override
    public void addOnDetachedModeChangedListener(OnDetachedModeChangedListener listener) {
        if (!mOnDetachedModeChangedListeners.contains(listener)) {
            mOnDetachedModeChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnDetachedModeChangedListener(OnDetachedModeChangedListener listener) {
        mOnDetachedModeChangedListeners.remove(listener);
    }

    @Override
    public void addOnLocationOnScreenChangedListener(OnLocationOnScreenChangedListener listener) {
        if (!mOnLocationOnScreenChangedListeners.contains(listener)) {
            mOnLocationOnScreenChangedListeners.add(listener);
        }
    }

    @Override
    public void removeOnLocationOnScreenChangedListener(OnLocationOnScreenChangedListener listener) {
        mOnLocationOnScreenChangedListeners.remove(listener);
    }

    @Override
    public void addOnRequestResetTransformsListener(OnRequestResetTransformsListener listener) {
        if (!mOnRequestResetTransformsListeners.contains(listener)) {
            mOnRequestResetTransformsListeners.add(listener);
        }
    }

    @Override
    public void removeOnRequestResetTransformsListener(OnRequestResetTransformsListener listener) {
        mOnRequestResetTransformsListeners.remove(listener);
    }
}
