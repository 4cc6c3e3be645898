package sidepanel;

import android.content.res.Configuration;
import android.view.View;

import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import player.AnimationFactory;

/**
 * Opens and closes one view of a control in the player's side panel (the media player's
 * {@link SideViewPresenter}): on the right of the player in landscape, below it in portrait.
 * specificWidth is the panel's width on the right, specificHeight its height at the bottom.
 */
public class SideViewManager {
    public final MediaPlayer mediaPlayer;
    public final MediaPlayerController mediaPlayerController;
    public int specificWidth;
    public int specificHeight;
    public final SideViewVisibilityListener listener;
    public final AnimationFactory animationFactory;

    private View view;
    private SideViewPresenter.Side side;

    public SideViewManager(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController,
                           int specificWidth, int specificHeight,
                           SideViewVisibilityListener listener, AnimationFactory animationFactory) {
        this.mediaPlayer = mediaPlayer;
        this.mediaPlayerController = mediaPlayerController;
        this.specificWidth = specificWidth;
        this.specificHeight = specificHeight;
        this.listener = listener;
        this.animationFactory = animationFactory;
    }

    public void show(View view, boolean animate) {
        show(view, getSide(view.getResources().getConfiguration()), animate);
    }

    /**
     * Opens the view last shown below the player, whatever the orientation.
     */
    public void showBottomSideView() {
        if (view != null) {
            show(view, SideViewPresenter.Side.BOTTOM, true);
        }
    }

    private void show(View view, SideViewPresenter.Side newSide, boolean animate) {
        SideViewPresenter presenter = mediaPlayer.getSideView();
        if (side != null && side != newSide) {
            presenter.clearView(side);
        }
        this.view = view;
        side = newSide;
        presenter.setAnimationFactory(animationFactory);
        presenter.setView(newSide, view);
        presenter.setSize(newSide, getSize(newSide), animate);
        listener.onSideViewOpened();
    }

    public void hide(boolean animate) {
        if (side != null && isVisible(side)) {
            mediaPlayer.getSideView().setVisible(side, animate);
            listener.onSideViewClosed();
        }
    }

    public boolean isVisible() {
        return isVisible(SideViewPresenter.Side.RIGHT) || isVisible(SideViewPresenter.Side.BOTTOM);
    }

    public boolean isVisible(SideViewPresenter.Side side) {
        SideViewPresenter.SideViewState state = mediaPlayer.getSideView().getState(side);
        return state == SideViewPresenter.SideViewState.SHOWN || state == SideViewPresenter.SideViewState.SHOWING;
    }

    /**
     * An open view follows the orientation: it moves to the other side when the orientation changes.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (view == null || side == null || !isVisible(side)) {
            return;
        }
        SideViewPresenter.Side newSide = getSide(newConfig);
        if (newSide != side) {
            SideViewPresenter.Side currentSide = side;
            mediaPlayer.getSideView().move(currentSide, newSide, getSize(newSide));
            side = newSide;
            listener.onSideViewChanged(currentSide, newSide);
        }
    }

    /**
     * The player switched between embedded and fullscreen: the panel closes.
     */
    public void onFlagChanged(boolean flag) {
        hide(false);
    }

    private SideViewPresenter.Side getSide(Configuration configuration) {
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? SideViewPresenter.Side.RIGHT
                : SideViewPresenter.Side.BOTTOM;
    }

    private int getSize(SideViewPresenter.Side side) {
        return side == SideViewPresenter.Side.RIGHT ? specificWidth : specificHeight;
    }
}
