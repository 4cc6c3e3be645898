package fr.m6.m6replay.media.control;

import android.view.View;

import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;

/**
 * The views of a control that the side view animators move, fade or re-centre when a side view
 * opens or closes.
 */
public interface ControlViews {
    /** Views moved by the side view's full size on that side; may be null. */
    View[] getTranslatedViews(SideViewPresenter.Side side);

    /** Views kept within the area left by the side view on that side; may be null. */
    View[] getBoundedViews(SideViewPresenter.Side side);

    /** Views moved by half the side view's size, to stay centred; may be null. */
    View[] getCenterViews(SideViewPresenter.Side side);

    View getResumeView();

    View getSharingTextView();

    /**
     * Whether the resume view should stay shown once the right or the bottom side view is shown
     * (both false: once the side view is gone).
     */
    boolean shouldShowResumeView(boolean rightSideViewShown, boolean bottomSideViewShown);

    boolean shouldShowSharingTextView(boolean rightSideViewShown, boolean bottomSideViewShown);

    /** Shows the paused layout with the resume view and/or the sharing text. */
    void showPausedLayout(boolean showResumeView, boolean showSharingText);
}
