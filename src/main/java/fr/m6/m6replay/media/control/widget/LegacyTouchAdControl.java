/*
 * Drives the overlay shown over an ad. attachPlayer looks up the layout's views and sets the icons
 * and side panel size, setup binds the current playback controls and shows the overlay, and reset
 * clears the per-ad flags and drops the click listener. Gestures are enabled only while an
 * AdClickListener is set. The title group and bottom bar follow the player state in updateControls
 * and updateAdTitle, and isPlayerReady decides both whether views are hidden on show and whether
 * the player seeks to its default position before the controls are prepared.
 */
package fr.m6.m6replay.media.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.player.PlaybackControls;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.widget.LegacySimpleTouchControl;
import fr.m6.m6replay.widget.PlayPauseClickListener;

import player.AdSupport;

import sidepanel.SideViewManager;

import javax.inject.Inject;

/**
 * Ad overlay control. Tapping reports an ad click. (Its drag-to-dismiss gesture is left out: the
 * built control base has no drag gesture to call it.)
 */
public class LegacyTouchAdControl extends LegacySimpleTouchControl implements AdSupport {

    /**
     * Set by setAdClickListener and cleared by resetControl; whether it is null alone decides
     * isGestureEnabled.
     */
    public AdClickListener adListener;
    public View mAdDetailText;
    public View mAdTitleGroup;
    public boolean resumeAfterDrag = false;
    /**
     * When true, any switch to PLAYING is answered with a pause in onStatusChanged; resetControl
     * clears it.
     */
    public boolean mIsDragPastThreshold;
    /**
     * When false, onShow hides all views and onPrepareControls seeks to the default position; it
     * starts true and resetControl sets it back to true.
     */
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
        // Inflated with no parent view, which is why the InflateParams lint warning is suppressed.
        return LayoutInflater.from(context).inflate(LayoutResources.player_ad_control, null);
    }

    @Override
    public final void attachPlayer(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.attachPlayer(mediaPlayer, mediaPlayerController);

        View root = rootView;

        // The whole root is the touch target, while contentView is the buttons bar that
        // updateControls recolours.
        targetView = root;
        titleView = (TextView) root.findViewById(ViewIds.title);
        contentView = root.findViewById(ViewIds.buttons);

        registerImageView((ImageView) root.findViewById(ViewIds.play_pause));
        addImageButton((ImageView) root.findViewById(ViewIds.fullscreen));
        // The resume button serves as the play/pause button and is wired only when the layout has
        // it.
        playPauseButton = (ImageView) root.findViewById(ViewIds.resume);

        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(new PlayPauseClickListener(this, 1));
        }

        bottomPanel = root.findViewById(ViewIds.paused_background);

        Resources resources = getHostContext().getResources();
        // The side panel gets a fixed width from resources and wraps its content vertically.
        int panelWidth = resources.getDimensionPixelSize(DimenResources.player_right_side_view_width);

        SideViewManager sideViewPresenter = this.sideViewPresenter;
        sideViewPresenter.specificWidth = panelWidth;
        sideViewPresenter.specificHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        activeIconRes = DrawableIds.ico_embed_selector;
        inactiveIconRes = DrawableIds.ico_fullscreen_selector;
        pauseImageRes = DrawableIds.ico_play_selector;
        playImageRes = DrawableIds.ico_pause_selector;

        addHideableView(root.findViewById(ViewIds.up_button));

        // These two views are used without null checks by updateControls and updateAdTitle, so
        // attachPlayer has to run before those.
        mAdTitleGroup = root.findViewById(ViewIds.title_group);
        mAdDetailText = root.findViewById(ViewIds.info_text);
    }

    /**
     * setup calls this right after show(false).
     */
    public final void onShow() {
        // The title is only shown when playing media
        updateAdTitle();

        if (!isPlayerReady) {
            setVisibilityForAll(View.INVISIBLE);
        }
    }

    @Override
    public final void onPrepareControls() {
        super.onPrepareControls();

        // The player is moved to its default position before preparing controls only when it is
        // not ready.
        if (!isPlayerReady && getPlayer() != null) {
            getPlayer().seekTo(getPlayer().getDefaultPosition());
        }
    }

    @Override
    public final void onStatusChanged(PlayerState state, PlayerState.Status status) {
        super.onStatusChanged(state, status);

        if (status == PlayerState.Status.PLAYING && mIsDragPastThreshold && getPlayer() != null) {
            // Prevent playing the ad.
            getPlayer().pause();
        }
    }

    @Override
    public final void updateControls() {
        super.updateControls();

        // Example: paused gives the coloured bar and visible detail text but an invisible title
        // group; any state that is neither playing nor paused gives a transparent bar and hides
        // both.
        boolean isShowingBottomPanelIfMobile = isPlaying() || isPlayerPaused();

        mAdTitleGroup.setVisibility(isPlaying() ? View.VISIBLE : View.INVISIBLE);
        contentView.setBackgroundColor(isShowingBottomPanelIfMobile
                ? ContextCompat.getColor(getHostContext(), ColorResources.player_buttons_bar_bg_color)
                : Color.TRANSPARENT);
        mAdDetailText.setVisibility(isShowingBottomPanelIfMobile ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateAdTitle() {
        Context context = getHostContext();
        // The title is a fixed resource string parsed as HTML, set again on every position change.
        String adTitle = context.getString(StringResources.player_adDurationUnknown_title);
        titleView.setText(HtmlCompat.fromHtml(adTitle, 0));
        // Titles are shown only if playing.
        mAdTitleGroup.setVisibility(isPlaying() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final boolean isGestureEnabled() {
        // After reset, gestures stay off until setAdClickListener is called again.
        return adListener != null;
    }

    public final void resetControl() {
        mIsDragPastThreshold = false;
        resumeAfterDrag = false;
        adListener = null;
        setVisibilityForAll(View.VISIBLE);
        isPlayerReady = true;
        isSeeking = false;
    }

    @Override
    public final boolean onSingleTap(MotionEvent e) {
        // A click is reported only while the overlay is shown and a listener is set; the base
        // class handles the tap in every case and its result is returned.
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
        // Ignores the state and position values and only refreshes the title and its visibility.
        updateAdTitle();
    }

    // player.AdSupport is a Control: the player screen (MediaFragment.showPlayerControl) creates
    // it, calls init once, then setup each time it is shown and reset when it is hidden.

    @Override
    public final void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        attachPlayer(mediaPlayer, mediaPlayerController);
    }

    /**
     * Binds the ad's player that MediaFragment.showPlayerControl handed over and shows the control.
     */
    @Override
    public final void setup() {
        // playerInfo must be a MediaFragment here; controls that are not a Player2 leave the bound
        // player unchanged.
        PlaybackControls<?> controls = ((MediaFragment) playerInfo).getPlaybackControls();
        if (controls instanceof Player2) {
            onPlayerChanged((Player2<?>) controls);
        }
        show(false);
        onShow();
    }

    @Override
    public final void reset() {
        resetControl();
    }

    @Override
    public final void onFullScreenModeChanged(boolean fullScreen) {
        onFlagChanged(fullScreen);
    }

    @Override
    public final void onLocationOnScreenChanged(int x, int y, int width, int height) {
        // Converts position and size to edges: (10, 20, 300, 200) becomes onLayout(10, 20, 310,
        // 220).
        onLayout(x, y, x + width, y + height);
    }
}
