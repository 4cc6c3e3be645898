/*
 * Manages the views placed in the right and bottom containers beside the player, leaving showing,
 * hiding and state reporting to subclasses through setSize, setVisible and getState. While no host
 * is attached, getContainer returns null, so setView, setSize and move only record PendingView
 * entries per side. attach then replays those entries into the real containers and empties the
 * map. Containers come from casting the host to MediaFragment.MediaFragmentViews, so the host must
 * be of that type. reset drops the host, controller and pending entries but keeps the listeners
 * and the animation factory.
 */
package fr.m6.m6replay.media.anim.sideview;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import fr.m6.m6replay.media.MediaFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import player.AnimationFactory;

import app.playback.MediaPlayerController;
import app.playback.PlayerViewHolder;

/**
 * Base {@link SideViewPresenter} implementation
 */
public abstract class BaseSideViewPresenter implements SideViewPresenter {

    public PlayerViewHolder host;
    public MediaPlayerController controller;
    public AnimationFactory animationFactory;
    public CopyOnWriteArraySet<SideViewListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter; move's
     * deferred setSize runs there.
     */
    public Handler handler = new Handler();

    /**
     * Records a side's view while detached; the weak reference lets the view be collected, after
     * which getPendingView drops the entry.
     */
    public static final class PendingView {

        public WeakReference<View> view;

        /**
         * Pending size of the side view
         */
        public int offset;

        /**
         * True once setSize asked for a size while detached, so attach knows to reapply offset.
         */
        public boolean pending;
    }

    public HashMap<Side, PendingView> pendingViews = new HashMap<>();

    @Override
    public void reset() {
        host = null;
        controller = null;
        pendingViews.clear();
    }

    @Override
    public final void attach(PlayerViewHolder host, MediaPlayerController controller) {
        this.host = host;
        this.controller = controller;
        // The host is set before the loop, so setView and setSize reach the real containers
        // instead of recording new entries.
        for (Side side : Side.values()) {
            PendingView pendingView = pendingViews.get(side);
            if (pendingView != null
                    && pendingView.view.get() != null) {
                setView(side, pendingView.view.get());
                if (pendingView.pending) {
                    setSize(side, pendingView.offset, false);
                }
            }
        }

        pendingViews.clear();
    }

    @Override
    public final void move(Side sideViewToMove,
                           final Side destinationSideView,
                           final int offset) {
        ViewGroup container = getContainer(sideViewToMove);
        if (container != null && container.getChildCount() > 0) {
            View view = container.getChildAt(0);

            SideViewState previousState = getState(sideViewToMove);
            // The open state is captured before hiding, because setVisible and clearView change
            // it.
            boolean wasOpen = previousState == SideViewState.SHOWN
                    || previousState == SideViewState.SHOWING;

            setVisible(sideViewToMove, false);
            clearView(sideViewToMove);

            setView(destinationSideView, view);

            if (wasOpen) {
                // Reopen side view
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setSize(destinationSideView, offset, false);
                    }
                });
            }
        } else {
            // With no view in the container, only a detached side's pending entry moves: it is
            // re-keyed to the destination with the new offset, replacing any entry there. With a
            // host attached and an empty container, nothing happens.
            PendingView pendingView = getPendingView(sideViewToMove);
            if (pendingView != null) {
                pendingViews.remove(sideViewToMove);
                pendingView.offset = offset;
                pendingViews.put(destinationSideView, pendingView);
            }
        }
    }

    @Override
    public void setSize(Side side, int offset, boolean playIfNeeded) {
        // Only records the request, and only when detached; subclasses apply the size to the
        // container.
        if (host == null) {
            PendingView pendingView = getPendingView(side);
            if (pendingView != null) {
                pendingView.offset = offset;
                pendingView.pending = true;
            }
        }
    }

    @Override
    public final void setView(Side side, View view) {
        ViewGroup container = getContainer(side);
        // Without a container, the view is recorded with a WRAP_CONTENT offset and no pending
        // size. If the container already shows this same view, an entry is recorded as well and
        // the container is left untouched. A null view just empties the container.
        if (container == null
                || container.getChildCount() > 0 && container.getChildAt(0) == view) {
            PendingView pendingView = new PendingView();
            pendingView.view = new WeakReference<>(view);
            pendingView.offset = ViewGroup.LayoutParams.WRAP_CONTENT;
            pendingView.pending = false;
            pendingViews.put(side, pendingView);
        } else {
            container.removeAllViews();
            if (view != null) {
                container.addView(view);
            }
        }
    }

    @Override
    public final void clearView(Side side) {
        ViewGroup container = getContainer(side);
        if (container != null) {
            container.removeAllViews();
        } else {
            // Detached, clearing forgets the recorded view for that side.
            pendingViews.remove(side);
        }
    }

    @Override
    public final View getView(Side side) {
        ViewGroup container = getContainer(side);
        if (container != null && container.getChildCount() > 0) {
            return container.getChildAt(0);
        }
        return null;
    }

    @Override
    public void setVisible(Side side, boolean autoplay) {
        if (host == null && getPendingView(side) != null) {
            return;
        }
    }

    public final PendingView getPendingView(Side side) {
        // A presenter with a host has no pending entries, so this returns null whenever a host is
        // set.
        if (host == null) {
            PendingView pendingView = pendingViews.get(side);
            if (pendingView != null) {
                if (pendingView.view.get() != null) {
                    return pendingView;
                }

                pendingViews.remove(side);
            }
        }

        return null;
    }

    public final ViewGroup getContainer(Side side) {
        if (host != null) {
            switch (side) {
                case RIGHT:
                    return ((MediaFragment.MediaFragmentViews) host).rightContainer;
                case BOTTOM:
                    return ((MediaFragment.MediaFragmentViews) host).bottomContainer;
            }
        }
        return null;
    }

    public final void notifyVisibilityChanged(Side side, boolean visible) {
        // Notify listeners
        for (SideViewListener listener : listeners) {
            // Iteration runs over a snapshot of the copy-on-write set; the check skips listeners
            // removed by an earlier callback in the same pass.
            if (listeners.contains(listener)) {
                listener.onVisibilityChanged(side, visible);
            }
        }
    }

    @Override
    public final void addListener(SideViewListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(SideViewListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void setAnimationFactory(AnimationFactory factory) {
        animationFactory = factory;
    }
}
