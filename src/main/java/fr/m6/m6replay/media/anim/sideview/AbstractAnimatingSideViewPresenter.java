/*
 * Coordinates showing and hiding side views by sequencing calls between the base presenter and a
 * set of abstract animation hooks that subclasses implement per side. Show and hide first call the
 * superclass, then resize the side view group (width for RIGHT, height for BOTTOM) and either
 * start an animation or cancel running ones and run the end callback at once. Each hook pair
 * (animate, running check, cancel, end callback) exists for the in and the out direction. Reported
 * state comes from the running checks before the view's visibility.
 */
package fr.m6.m6replay.media.anim.sideview;

import android.view.View;

/**
 * Base implementation of {@link SideViewPresenter} animating side views in and out.
 */
public abstract class AbstractAnimatingSideViewPresenter extends AbstractSideViewPresenter {

    /**
     * Cancels every side's animations before the base reset, so no animation end callback runs
     * against state that reset has cleared.
     */
    @Override
    public void reset() {
        for (Side side : Side.values()) {
            cancelSideViewAnimations(side);
        }
        super.reset();
    }

    @Override
    public void showSideView(Side side, int size, boolean animate) {
        super.showSideView(side, size, animate);

        // A side with no view group gets its size recorded by the superclass only; nothing is
        // resized or animated.
        View sideViewGroup = getSideViewGroup(side);
        if (sideViewGroup != null) {
            boolean notVisible = !isSideViewVisible(side);
            boolean wasAnimatingOut = isSideViewInRunning(side);

            switch (side) {
                case RIGHT:
                    sideViewGroup.getLayoutParams().width = size;
                    break;

                case BOTTOM:
                    sideViewGroup.getLayoutParams().height = size;
                    break;
            }

            // Animates in only from a not-visible state. When animation is off and the side is not
            // visible or its in animation is running, the animation is cancelled and the end
            // callback runs with a not-cancelled flag, so the final shown layout is applied at
            // once.
            if (notVisible && animate) {
                animateSideViewIn(side);
            } else if ((notVisible || wasAnimatingOut) && !animate) {
                cancelSideViewAnimations(side);
                onInAnimationEnd(side, sideViewGroup, false);
            }
        }
    }

    @Override
    public void hideSideView(Side side, boolean animate) {
        super.hideSideView(side, animate);

        View sideViewGroup = getSideViewGroup(side);
        if (sideViewGroup != null) {
            boolean wasVisible = isSideViewVisible(side);
            boolean wasAnimatingIn = isSideViewOutRunning(side);

            // Mirrors the show path: animate out only if visible; otherwise, when animation is off
            // and the side is visible or its out animation is running, cancel and apply the hidden
            // end state directly.
            if (wasVisible && animate) {
                animateSideViewOut(side);
            } else if ((wasVisible || wasAnimatingIn) && !animate) {
                cancelSideViewAnimations(side);
                onOutAnimationEnd(side, sideViewGroup, false);
            }
        }
    }

    @Override
    public SideViewState getSideViewState(Side side) {
        // The in and out running checks come before visibility, so a group that is visible while
        // sliding out reports HIDING, not SHOWN. A missing group counts as HIDDEN.
        View sideViewGroup = getSideViewGroup(side);
        if (sideViewGroup != null) {
            if (isSideViewInRunning(side)) {
                return SideViewState.SHOWING;
            } else if (isSideViewOutRunning(side)) {
                return SideViewState.HIDING;
            } else if (sideViewGroup.getVisibility() == View.VISIBLE) {
                return SideViewState.SHOWN;
            }
        }
        return SideViewState.HIDDEN;
    }

    @Override
    public void removeSideView(Side side) {
        // Animations are cancelled while the view is still registered, so their end callbacks can
        // still reach it.
        cancelSideViewAnimations(side);
        super.removeSideView(side);
    }

    @Override
    public void setSideView(Side side, View sideViewGroup) {
        super.setSideView(side, sideViewGroup);
    }

    /**
     * Cancels both directions, so no in or out hook is left running for the side.
     */
    protected void cancelSideViewAnimations(Side side) {
        cancelSideViewIn(side);
        cancelSideViewOut(side);
    }

    protected abstract void animateSideViewIn(Side side);

    protected abstract void onInAnimationEnd(Side side, View sideViewGroup, boolean isAnimationCanceled);

    protected abstract boolean isSideViewInRunning(Side side);

    protected abstract void cancelSideViewIn(Side side);

    protected abstract void animateSideViewOut(Side side);

    protected abstract void onOutAnimationEnd(Side side, View sideViewGroup, boolean isAnimationCanceled);

    protected abstract boolean isSideViewOutRunning(Side side);

    protected abstract void cancelSideViewOut(Side side);

}
