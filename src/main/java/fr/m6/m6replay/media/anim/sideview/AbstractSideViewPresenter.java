/*
 * Keeps the player's side containers, found through the MediaPlayerViews taken from attach, and
 * puts at most one side view in each as its first child. Showing and hiding go through the
 * showSideView and hideSideView hooks, while visibility and state are read from the container
 * itself. Listeners are kept in a copy-on-write set, so adding one twice has no effect and a
 * listener may remove itself while being notified. Until attach gets a MediaPlayerViews, or after
 * reset, every lookup gives null and each side operation does nothing.
 */
package fr.m6.m6replay.media.anim.sideview;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CopyOnWriteArraySet;

import app.playback.MediaPlayerController;
import app.playback.PlayerViewHolder;
import fr.m6.m6replay.media.MediaPlayerViews;
import fr.m6.m6replay.media.control.ControlViews;
import player.AnimationFactory;

/**
 * Base of the side view presenters of fr.m6.m6replay.media.MediaPlayerImpl: the right and bottom
 * side containers of its {@link MediaPlayerViews}, shown at a size and hidden, with the listeners
 * told. The {@link SideViewPresenter} calls map onto them as in NoAnimationSideViewPresenter:
 * setSize shows a side, setVisible hides it.
 */
public abstract class AbstractSideViewPresenter implements SideViewPresenter {
    private MediaPlayerViews mMediaPlayerViews;
    private ControlViews mControlViews;
    private AnimationFactory mAnimationFactory;
    private final CopyOnWriteArraySet<SideViewListener> mListeners = new CopyOnWriteArraySet<>();

    @Override
    public void reset() {
        // Only the views are dropped; the control views, animation factory and listeners stay.
        mMediaPlayerViews = null;
    }

    @Override
    public void attach(PlayerViewHolder host, MediaPlayerController controller) {
        // A host of another type leaves no views, so the side operations do nothing.
        mMediaPlayerViews = host instanceof MediaPlayerViews ? (MediaPlayerViews) host : null;
    }

    /**
     * Hook run first when a side is shown; subclasses size and show its container.
     */
    public void showSideView(Side side, int size, boolean animate) {
    }

    /**
     * Hook run first when a side is hidden; subclasses hide its container.
     */
    public void hideSideView(Side side, boolean animate) {
    }

    public SideViewState getSideViewState(Side side) {
        // A missing container or one that is INVISIBLE or GONE counts as HIDDEN.
        return isSideViewVisible(side) ? SideViewState.SHOWN : SideViewState.HIDDEN;
    }

    public void removeSideView(Side side) {
        ViewGroup container = getSideViewGroup(side);
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void setSideView(Side side, View sideView) {
        ViewGroup container = getSideViewGroup(side);
        // The same view already first in the container is left as it is, so it is not detached and
        // re-added.
        if (container != null && (container.getChildCount() == 0 || container.getChildAt(0) != sideView)) {
            container.removeAllViews();
            // A null view just empties the container.
            if (sideView != null) {
                container.addView(sideView);
            }
        }
    }

    public ViewGroup getSideViewGroup(Side side) {
        if (mMediaPlayerViews == null) {
            return null;
        }
        // Any side other than RIGHT is the bottom container.
        return side == Side.RIGHT ? mMediaPlayerViews.getRightSideViewGroup() : mMediaPlayerViews.getBottomSideViewGroup();
    }

    public boolean isSideViewVisible(Side side) {
        View container = getSideViewGroup(side);
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    public MediaPlayerViews getMediaPlayerViews() {
        return mMediaPlayerViews;
    }

    /**
     * The view of the current player: the player component puts it first in the player group.
     */
    public View getCurrentPlayerView() {
        ViewGroup playerViewGroup = mMediaPlayerViews != null ? mMediaPlayerViews.getPlayerViewGroup() : null;
        // With no player group or an empty one there is no current player view.
        return playerViewGroup != null && playerViewGroup.getChildCount() > 0 ? playerViewGroup.getChildAt(0) : null;
    }

    public void setControlViews(ControlViews controlViews) {
        mControlViews = controlViews;
    }

    public ControlViews getControlViews() {
        return mControlViews;
    }

    public void notifySideViewListenersAnimationStart() {
        for (SideViewListener listener : mListeners) {
            listener.onSideViewAnimationStart();
        }
    }

    public void notifySideViewListenersAnimationEnd() {
        for (SideViewListener listener : mListeners) {
            listener.onSideViewAnimationEnd();
        }
    }

    public void notifySideViewListeners(Side side, boolean visible) {
        for (SideViewListener listener : mListeners) {
            listener.onVisibilityChanged(side, visible);
        }
    }

    // SideViewPresenter

    @Override
    public void move(Side sideViewToMove, Side destinationSideView, int offset) {
        View view = getView(sideViewToMove);
        if (view != null) {
            // Visibility is read before hiding, since hiding changes it.
            boolean wasOpen = isSideViewVisible(sideViewToMove);
            hideSideView(sideViewToMove, false);
            // The view must leave its old container before it is added to the new one, because a
            // view that still has a parent cannot be added elsewhere.
            removeSideView(sideViewToMove);
            setSideView(destinationSideView, view);
            // The view only reopens at the destination if it was open, at the given offset and
            // without animation.
            if (wasOpen) {
                showSideView(destinationSideView, offset, false);
            }
        }
    }

    @Override
    public void setView(Side side, View view) {
        setSideView(side, view);
    }

    @Override
    public void clearView(Side side) {
        removeSideView(side);
    }

    @Override
    public View getView(Side side) {
        ViewGroup container = getSideViewGroup(side);
        // Only the first child counts as the side's view.
        return container != null && container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }

    @Override
    public void setSize(Side side, int offset, boolean animate) {
        // Setting a size shows the side at that offset.
        showSideView(side, offset, animate);
    }

    @Override
    public void setVisible(Side side, boolean animate) {
        // The visible flag is not read: this always hides the side.
        hideSideView(side, animate);
    }

    @Override
    public SideViewState getState(Side side) {
        return getSideViewState(side);
    }

    @Override
    public void setAnimationFactory(AnimationFactory factory) {
        mAnimationFactory = factory;
    }

    @Override
    public void addListener(SideViewListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(SideViewListener listener) {
        mListeners.remove(listener);
    }
}
