package sidepanel;

import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;

/**
 * Told by a {@link SideViewManager} when its view opens, closes, or moves to the other side of the
 * player.
 */
public interface SideViewVisibilityListener {
    void onSideViewOpened();

    void onSideViewClosed();

    void onSideViewChanged(SideViewPresenter.Side currentSide, SideViewPresenter.Side newSide);
}
