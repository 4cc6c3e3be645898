package fr.m6.m6replay.media.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.AppConfig;
import app.playback.MediaPlayerController;
import app.resources4.ColorResources;
import app.resources4.DimenResources;
import app.resources4.DrawableIds;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import color.ColorResolver;

import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.widget.LegacySimpleTouchControl;
import fr.m6.m6replay.widget.PlayPauseClickListener;

import host.ActivityPlayerHost;
import host.BasePlayerHost;
import player.PlayerHost;

import html.HtmlParser;

import player.AdSupport;

import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;

import java.util.HashSet;

import javax.inject.Inject;

/**
 * Ad overlay control. Tapping reports an ad click, and dragging up past a threshold pauses the ad.
 * Releasing the seek in that state asks the host to dismiss.
 */
public class LegacyTouchAdControl extends LegacySimpleTouchControl implements AdSupport {

    public AdClickListener adListener;
    public View mAdDetailText;
    public View mAdTitleGroup;
    public boolean resumeAfterDrag = false;
    public boolean mIsDragPastThreshold;
    public boolean isPlayerReady = true;
    public boolean isSeeking;

    @Inject
    public LegacyTouchAdControl() {

    }

    @Override
    public final boolean shouldHide() {
        // Keep controls always visible
        return false;
    }

    @Override
    @SuppressLint("InflateParams")
    public final View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutResources.player_ad_control, null);
    }

    @Override
    public final void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController);

        View root = rootView;

        targetView = root;
        titleView = (TextView) root.findViewById(ViewIds.title);
        contentView = root.findViewById(ViewIds.buttons);

        registerImageView((ImageView) root.findViewById(ViewIds.play_pause));
        setFullscreenButton((ImageView) root.findViewById(ViewIds.fullscreen));
        playPauseButton = (ImageView) root.findViewById(ViewIds.resume);

        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(new PlayPauseClickListener(this, 1));
        }

        bottomPanel = root.findViewById(ViewIds.paused_background);

        Resources resources = getHostContext().getResources();
        int panelWidth = resources.getDimensionPixelSize(DimenResources.player_right_side_view_width);

        SideViewPresenter sideViewPresenter = this.sideViewPresenter;
        sideViewPresenter.width = panelWidth;
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
        sideViewPresenter.height = -2;

        activeIconRes = DrawableIds.ico_embed_selector;
        inactiveIconRes = DrawableIds.ico_fullscreen_selector;
        pauseImageRes = DrawableIds.ico_play_selector;
        playImageRes = DrawableIds.ico_pause_selector;

        addHideableView(root.findViewById(ViewIds.up_button));

        mAdTitleGroup = root.findViewById(ViewIds.title_group);
        mAdDetailText = root.findViewById(ViewIds.info_text);
    }

    @Override
    public final void onShow() {
        super.onShow();

        // The title is only shown when playing media
        updateAdTitle();

        if (mediaPlayer.getPlayerHost() != null) {
            ((ActivityPlayerHost) mediaPlayer.getPlayerHost()).onControlsShown();
        }
        // While the player is not ready, showing the controls still leaves every view invisible.
        if (!isPlayerReady) {
            setVisibilityForAll(View.INVISIBLE);
        }
    }

    @Override
    public final void onPrepareControls() {
        super.onPrepareControls();

        // A player that is not ready is moved to its default position before the controls are
        // prepared.
        if (!isPlayerReady && player != null) {
            player.seekTo(player.getDefaultPosition());
        }
    }

    @Override
    public final void onStatusChanged(PlayerState state, PlayerState.Status status) {
        super.onStatusChanged(state, status);

        // While the drag stays past the threshold, any switch to PLAYING is undone at once.
        if (status == PlayerState.Status.PLAYING && mIsDragPastThreshold && player != null) {
            // Prevent playing the ad.
            player.pause();
        }
    }

    @Override
    public final void updateControls() {
        super.updateControls();

        // The bar background and the detail text show while playing or paused. In any other state
        // they are hidden and the bar is transparent.
        boolean isShowingBottomPanelIfMobile = isPlaying() || isPlayerPaused();

        mAdTitleGroup.setVisibility(isPlaying() ? View.VISIBLE : View.INVISIBLE);
        contentView.setBackgroundColor(isShowingBottomPanelIfMobile
                ? ColorResolver.getColor(getHostContext(), ColorResources.player_buttons_bar_bg_color)
                : Color.TRANSPARENT);
        mAdDetailText.setVisibility(isShowingBottomPanelIfMobile ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateAdTitle() {
        Context context = getHostContext();
        String adTitle = context.getString(StringResources.player_adDurationUnknown_title);
        titleView.setText(HtmlParser.parse(adTitle, 0));
        // Titles are shown only if playing.
        mAdTitleGroup.setVisibility(isPlaying() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onSeekStarted() {
        super.onSeekStarted();

        isSeeking = true;
    }

    @Override
    public final void onSeekEnded() {
        // A release below the threshold is a normal seek end. Past the threshold, every host
        // listener is asked to dismiss instead. Without a host nothing is sent.
        if (!mIsDragPastThreshold) {
            super.onSeekEnded();
        } else {
            PlayerHost host = mediaPlayer.getPlayerHost();
            if (host != null) {
                isSeeking = false;

                BasePlayerHost basePlayerHost = (BasePlayerHost) host;
                // Assumes the host is a BasePlayerHost whose listeners are held in a HashSet.
                for (PlayerHost.Listener listener : (HashSet<PlayerHost.Listener>) basePlayerHost.listeners) {
                    listener.onDismissRequested();
                }
            }
        }

        // Cleared on every path, so a later drag is not treated as seeking.
        isSeeking = false;
    }

    @Override
    public final boolean isGestureEnabled() {
        // Gestures work only while an ad click listener is set. resetControl clears it.
        return adListener != null;
    }

    @Override
    public final void resetControl() {
        super.resetControl();

        mIsDragPastThreshold = false;
        resumeAfterDrag = false;
        adListener = null;
        setVisibilityForAll(View.VISIBLE);
        isPlayerReady = true;
        isSeeking = false;
    }

    /**
     * The threshold is deltaX times the configured ratio, with the ratio made positive and capped
     * at 1. Example: ratio 0.25 and deltaX 800 give -200, so distanceY -250 is past the threshold
     * and -150 is not.
     */
    @Override
    public final void onDrag(int distanceX, int distanceY, int deltaY, int deltaX) {
        if (player == null) {
            return;
        }

        // Past the threshold once dragged up beyond a fraction of the height
        mIsDragPastThreshold = distanceY < -(int) (deltaX * Math.min(Math.abs(AppConfig.getInstance().getDragThresholdRatio()), 1));

        // While paused in the middle of a seek, dragging leaves the play state alone.
        boolean blockResumeOnSeek = isPlayerPaused() && isSeeking;
        if (!blockResumeOnSeek) {
            if (mIsDragPastThreshold) {
                // Pause on reaching threshold
                resumeAfterDrag = true;
                player.pause();
            } else if (resumeAfterDrag) {
                player.play();
            }
        }
    }

    @Override
    public final boolean onSingleTap(MotionEvent e) {
        // Ad clicks count only while the controls are shown. The tap still reaches the base class
        // in every case.
        if (isShown()) {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        }
        return super.onSingleTap(e);
    }

    @Override
    public final void setAdClickListener(AdClickListener listener) {
        adListener = listener;
    }

    @Override
    public final void onPositionChanged(PlayerState state, long position) {
        // Refreshing on every position change keeps the title visibility in line with the play
        // state.
        updateAdTitle();
    }

}
