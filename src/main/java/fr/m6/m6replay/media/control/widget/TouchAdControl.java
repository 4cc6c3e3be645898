/*
 * Ad player control that pauses the ad while it is scrolled too far above the top of the screen
 * and resumes it when it comes back. onLocationOnScreenChanged sets mObscured from the view's y
 * and height, compared with a configured fraction. play refuses to start playback while obscured,
 * and onStateChanged pauses any playback that reaches PLAYING while obscured. Taps on visible
 * controls go to the AdControl listener, the title is refilled from one string resource on every
 * tick, and reset clears the obscured flags and the listener.
 */
package fr.m6.m6replay.media.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import fr.m6.m6replay.media.MediaPlayer;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.media.control.AdControl;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.widget.SimpleVideoControl;

import hu.welnovik.android.rtlmost.R;

/**
 * {@link AdControl} implementation using touches
 *
 * When the ad is not obscured, it behaves like a {@link SimpleVideoControl}.
 * But when the ad is partially hidden we want to pause it and prevent the user from {@link #play()} it.
 */
public class TouchAdControl extends SimpleVideoControl implements AdControl {
    public View mTitleGroup;
    public View mInfoTextView;

    /**
     * Set only in onLocationOnScreenChanged and cleared in reset; play and onStateChanged read it
     * to keep playback stopped.
     */
    public boolean mObscured;

    /**
     * Marks that this class, not the user, paused the player, so only this kind of pause is undone
     * when the ad becomes visible again.
     */
    public boolean mPausedBecauseObscured = false;
    public Listener mListener;

    @Override
    @SuppressLint("InflateParams")
    public View createView(Context context) {
        // Inflated with a null root, hence the lint suppression; layout params come from whoever
        // attaches the view.
        return LayoutInflater.from(context).inflate(R.layout.player_ad_control, null);
    }

    @Override
    public void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController);

        mContentView = mView;

        // Title
        mTitleTextView = (TextView) mView.findViewById(com.gemius.sdk.R.id.title);
        // Button container
        mButtonsView = mView.findViewById(R.id.buttons);
        // Play/pause
        addPlayPauseButton((ImageView) mView.findViewById(R.id.play_pause));
        // Full screen
        addFullScreenButton((ImageView) mView.findViewById(R.id.fullscreen));

        mResumeImageView = (ImageView) mView.findViewById(R.id.resume);
        if (mResumeImageView != null) {
            mResumeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play();
                }
            });
        }
        mPausedView = mView.findViewById(R.id.paused_background);

        Resources res = getContext().getResources();

        // Right side view
        int rightViewWidth = res.getDimensionPixelSize(R.dimen.player_right_side_view_width);
        mSideViewHelper.specificWidth = rightViewWidth;

        // Bottom side view
        mSideViewHelper.specificHeight = FrameLayout.LayoutParams.WRAP_CONTENT;

        // Icons
        mEmbeddedIconResId = R.drawable.ico_embed_selector;
        mFullScreenIconResId = R.drawable.ico_fullscreen_selector;
        mPlayIconResId = R.drawable.ico_play_selector;
        mPauseIconResId = R.drawable.ico_pause_selector;

        addUpButton(mView.findViewById(R.id.up_button));
        mTitleGroup = mView.findViewById(R.id.title_group);
        mInfoTextView = mView.findViewById(R.id.info_text);
    }

    @Override
    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean isHandlingTaps() {
        // Taps count as handled only once a listener is set, and reset clears it again.
        return mListener != null;
    }

    @Override
    public void play() {
        // While obscured, play starts nothing: it clears mPausedByUser and asks the presenter, if
        // there is one, to reset transforms.
        if (!mObscured) {
            super.play();
        } else if (mMediaPlayer.getPresenter() != null) {
            mPausedByUser = false;
            mMediaPlayer.getPresenter().requestResetTransforms();
        }
    }

    @Override
    public void setup() {
        super.setup();
        // updateTitle ignores its time argument, so 0 only fills the title at setup.
        updateTitle(0);
        if (mMediaPlayer.getPresenter() != null) {
            mMediaPlayer.getPresenter().notifyLocationOnScreenChanged();
        }
    }

    @Override
    public void updateViewsVisibility() {
        super.updateViewsVisibility();
        // The title group shows only in full screen, while the info text and the button bar
        // background also show when paused.
        final boolean visible = isFullScreen() || isPaused();
        mTitleGroup.setVisibility(isFullScreen() ? View.VISIBLE : View.INVISIBLE);
        mButtonsView.setBackgroundColor(visible ? ContextCompat.getColor(getContext(), R.color.player_buttons_bar_bg_color) : Color.TRANSPARENT);
        mInfoTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onTick(PlayerState state, long currentTimeUs) {
        updateTitle(currentTimeUs);
    }

    /**
     * The time argument is unused: the same HTML string resource is parsed and shown on every
     * call.
     */
    public final void updateTitle(long currentTimeUs) {
        Context context = getContext();
        String title = context.getString(R.string.player_adDurationUnknown_title);
        mTitleTextView.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        mTitleGroup.setVisibility(isFullScreen() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStateChanged(PlayerState state, PlayerState.Status status) {
        super.onStateChanged(state, status);
        // Catches playback that reaches PLAYING by paths other than this class's play() while the
        // ad is obscured, and pauses it at once.
        if (status == PlayerState.Status.PLAYING && mObscured && mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The ad click is reported only while controls are visible; the base class still handles
        // the tap, and its result is returned.
        if (isControlVisible() && mListener != null) {
            mListener.onAdClicked();
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void reset() {
        super.reset();
        mObscured = false;
        mPausedBecauseObscured = false;
        mListener = null;
    }

    @Override
    public boolean canHideControl() {
        // Controls never hide on their own for an ad.
        return false;
    }

    @Override
    public void onLocationOnScreenChanged(int x, int y, int width, int height) {
        if (mPlayer != null) {
            // The sign of the config value is dropped and the value is capped at 1. For example,
            // 0.5 with height 400 gives a limit of -200, so y = -250 counts as obscured and y =
            // -150 does not. The int cast truncates, so height 333 gives -166.
            float pauseAdVisibilityLevel = Math.abs(ConfigProvider.sConfig.getFloat("pauseAdVisibilityLevel"));
            // Compute the pause limit
            pauseAdVisibilityLevel = Math.min(pauseAdVisibilityLevel, 1.f);
            pauseAdVisibilityLevel = -(int) (height * pauseAdVisibilityLevel);

            mObscured = y < pauseAdVisibilityLevel;

            // A pause made by the user is left alone. Otherwise being obscured pauses the player
            // and sets the flag, and becoming visible again resumes it only if that flag was set.
            if (!isPaused() || !mPausedByUser) {
                // Change player state
                if (mObscured) {
                    mPausedBecauseObscured = true;
                    mPlayer.pause();
                } else if (mPausedBecauseObscured) {
                    mPausedBecauseObscured = false;
                    mPlayer.play();
                }
            }
        }
    }
}
