/*
 * Adds video playback to the touch control. setPlayer registers status and position listeners on
 * one player at a time: the status listener drives onStateChanged, which refreshes the buttons and
 * paused layout and keeps the controls shown while paused or completed, and the position listener
 * reports volume changes and forwards each tick to the abstract onTick. Subclasses hand in the
 * views through setters and fields; the setters attach click listeners that report the user action
 * before acting. The message line shares the inherited hide handler through its own runnable, and
 * the track chooser mediator is rebound to each new player.
 */
package fr.m6.m6replay.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.tracks.TrackChooser;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.control.ControlViews;
import fr.m6.m6replay.media.control.PlayerControl;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.util.ArrayUtils;
import trackmediator.TrackChooserMediator;

/**
 * Touch control over a playing video: play/pause buttons, the paused layout with its resume view
 * and sharing text, the title and subtitle, a message line, the service logo, the info, sharing
 * and track chooser buttons. It listens to the player given by {@link #setPlayer(Player2)} and
 * hands its status and position to {@link #onStateChanged} and {@link #onTick}.
 */
public abstract class SimpleVideoControl extends AbstractTouchControl implements PlayerControl, ControlViews {
    /**
     * Injected from outside; each use checks for null, so without it the control just has no track
     * chooser binding.
     */
    @Inject
    public TrackChooserMediator mTrackChooserMediator;

    public Player2<?> mPlayer;
    /**
     * Set by pause, cleared by play and reset.
     */
    public boolean mPausedByUser;
    /**
     * -1 so that the first position update with any other volume calls onVolumeChanged; setPlayer
     * resets it for each new player.
     */
    public float mVolume = -1f;
    public Service mService;

    public final List<ImageView> mPlayPauseButtons = new ArrayList<>();
    public int mPlayIconResId;
    public int mPauseIconResId;

    public ImageView mResumeImageView;
    public View mPausedView;
    public View mPausedTextView;
    public TextView mPausedSharingTextView;
    public View mShareArrow;
    public int mSharingSmallTextSize;
    public int mSharingLargeTextSize;

    public TextView mTitleTextView;
    public TextView mSubTitleTextView;
    public View mButtonsView;
    public ImageView mDefinitionButton;
    public View mDefinitionPopupView;
    public View mChromecastView;
    public View mInfoButton;
    public View mSharingView;
    public View mCloseCaptionsButton;
    public View mTrackChooserView;
    public View mMessageViewGroup;
    public TextView mMessageTextView;
    public ImageView mServiceLogoImageView;

    /**
     * Posted on the inherited hide handler; removing this runnable alone leaves a pending control
     * hide in place.
     */
    public final Runnable mHideMessageRunnable = new Runnable() {
        @Override
        public void run() {
            hideMessage();
        }
    };

    public final PlayerState.StatusListener mStatusListener = new PlayerState.StatusListener() {
        @Override
        public void onStatusChanged(PlayerState player, PlayerState.Status status) {
            onStateChanged(player, status);
        }
    };

    public final PlayerState.PositionListener mPositionListener = new PlayerState.PositionListener() {
        @Override
        public void onPositionChanged(PlayerState player, long position) {
            // Volume is only sampled on position updates: updates reporting 1.0, 1.0, then 0.5
            // call onVolumeChanged on the first and the third only.
            float volume = player.getVolume();
            if (volume != mVolume) {
                mVolume = volume;
                onVolumeChanged(player, volume);
            }
            onTick(player, position);
        }
    };

    /**
     * Listens to this player until {@link #detach()} or the next call.
     */
    @Override
    public void setPlayer(Player2<?> player) {
        // The old player loses both listeners first, so it stops driving this control once
        // replaced.
        Player2<?> oldPlayer = mPlayer;
        if (oldPlayer != null) {
            oldPlayer.removeStatusListener(mStatusListener);
            oldPlayer.removePositionListener(mPositionListener);
        }
        mPlayer = player;
        mVolume = -1f;
        if (player != null) {
            player.addStatusListener(mStatusListener);
            player.addPositionListener(mPositionListener);
        }
        // Runs even for a null player, so the mediator and the captions button follow every
        // change.
        attachTrackChooserMediator();
    }

    public Player2<?> getAttachedPlayer() {
        return mPlayer;
    }

    public PlayerState.Status getPlayerStatus() {
        // Null without a player, and then isPaused is false.
        return mPlayer != null ? mPlayer.getStatus() : null;
    }

    public MediaItem getMediaItem() {
        // Needs init to have stored the media player.
        return mMediaPlayer.getCurrentItem();
    }

    @Override
    public void detach() {
        // The mediator lets go of the player, setPlayer(null) then rebinds it with no player, and
        // the base class clears the queue item last.
        if (mTrackChooserMediator != null) {
            mTrackChooserMediator.setPlayer(null);
        }
        setPlayer(null);
        super.detach();
    }

    @Override
    public void setup() {
        // The base class shows the controls and starts the timer first; the buttons and titles are
        // then brought in line with the player.
        super.setup();
        updatePlayPauseButtons();
        updateTitlesVisibility();
        updateViewsVisibility();
    }

    @Override
    public void reset() {
        super.reset();
        mPausedByUser = false;
        // A reset control shows no message and no paused layout.
        hideMessage();
        showPausedLayout(false, false);
    }

    public void play() {
        mPausedByUser = false;
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    public void pause() {
        mPausedByUser = true;
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public boolean isPaused() {
        return getPlayerStatus() == PlayerState.Status.PAUSED;
    }

    public void onStateChanged(PlayerState state, PlayerState.Status status) {
        updatePlayPauseButtons();
        updateViewsVisibility();
        // Playing starts the hide timer and paused or completed keeps the controls shown; any
        // other status leaves the timer as it is.
        if (status == PlayerState.Status.PLAYING) {
            scheduleHideControl();
        } else if (status == PlayerState.Status.PAUSED || status == PlayerState.Status.COMPLETED) {
            cancelScheduleHideControl();
            showControl(true);
        }
    }

    public abstract void onTick(PlayerState state, long position);

    public void onVolumeChanged(PlayerState state, float volume) {
        updateViewsVisibility();
    }

    @Override
    protected boolean canHideControl() {
        // Paused controls stay on screen even when the timer fires.
        return super.canHideControl() && !isPaused();
    }

    public void addPlayPauseButton(ImageView button) {
        if (button != null) {
            mPlayPauseButtons.add(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportUserAction();
                    // Decided by the player's current status: PAUSED plays, and any other status,
                    // or no player, pauses.
                    if (isPaused()) {
                        play();
                    } else {
                        pause();
                    }
                }
            });
            updatePlayPauseButtons();
        }
    }

    /**
     * The buttons show the play icon while paused and the pause icon otherwise.
     */
    public void updatePlayPauseButtons() {
        // With no player isPaused is false, so the pause icon is used; a 0 id leaves the buttons
        // unchanged.
        int resId = isPaused() ? mPlayIconResId : mPauseIconResId;
        if (resId != 0) {
            for (ImageView button : mPlayPauseButtons) {
                button.setImageResource(resId);
            }
        }
    }

    /**
     * Shows the paused layout while paused, the resume view and sharing text as the open side
     * views allow, then the titles and info button.
     */
    public void updateViewsVisibility() {
        boolean paused = isPaused();
        boolean rightShown = mSideViewHelper.isVisible(SideViewPresenter.Side.RIGHT);
        boolean bottomShown = mSideViewHelper.isVisible(SideViewPresenter.Side.BOTTOM);
        // For example, paused with the right side view open: the resume view stays, since only a
        // bottom view hides it, while the sharing text is hidden.
        showPausedLayout(paused && shouldShowResumeView(rightShown, bottomShown),
                paused && shouldShowSharingTextView(rightShown, bottomShown));
        updateTitlesVisibility();
        updateInfoButtonVisibility();
    }

    public void updateTitlesVisibility() {
        setVisibleIfText(mTitleTextView);
        setVisibleIfText(mSubTitleTextView);
    }

    private static void setVisibleIfText(TextView textView) {
        if (textView != null) {
            // Null or empty text hides the view.
            textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    public void updateInfoButtonVisibility() {
        if (mInfoButton != null) {
            // Hidden with the default getInfoView, which returns null.
            mInfoButton.setVisibility(getInfoView() != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The view the info button opens in the side view, if any.
     */
    public View getInfoView() {
        return null;
    }

    public View getDefaultSideView() {
        return getInfoView();
    }

    @Override
    public void onSideViewVisibilityChanged(SideViewPresenter.Side side, boolean shown) {
        // The base class updates the hide timer before the views are refreshed.
        super.onSideViewVisibilityChanged(side, shown);
        updateViewsVisibility();
    }

    @Override
    public View[] getTranslatedViews(SideViewPresenter.Side side) {
        if (side == SideViewPresenter.Side.BOTTOM) {
            // A bottom side view moves the buttons row and the paused text.
            return ArrayUtils.mergeArraysAndFilterNulls(new View[]{mButtonsView, mPausedTextView});
        }
        // Any other side moves the full screen buttons and the side buttons; nulls are filtered
        // out, so views a subclass never set are skipped.
        return ArrayUtils.mergeArraysAndFilterNulls(createFullScreenButtonsArray(),
                new View[]{mInfoButton, mSharingView, mChromecastView, mCloseCaptionsButton, mPausedTextView});
    }

    @Override
    public View[] getBoundedViews(SideViewPresenter.Side side) {
        return ArrayUtils.mergeArraysAndFilterNulls(new View[]{mTitleTextView, mSubTitleTextView});
    }

    @Override
    public View[] getCenterViews(SideViewPresenter.Side side) {
        return ArrayUtils.mergeArraysAndFilterNulls(new View[]{mResumeImageView});
    }

    @Override
    public View getResumeView() {
        return mResumeImageView;
    }

    @Override
    public View getSharingTextView() {
        return mPausedTextView;
    }

    @Override
    public boolean shouldShowResumeView(boolean rightSideViewShown, boolean bottomSideViewShown) {
        // Defaults that subclasses may override; an open right side view leaves the resume view
        // visible.
        return !bottomSideViewShown;
    }

    @Override
    public boolean shouldShowSharingTextView(boolean rightSideViewShown, boolean bottomSideViewShown) {
        return !rightSideViewShown && !bottomSideViewShown;
    }

    @Override
    public void showPausedLayout(boolean showResumeView, boolean showSharingText) {
        setVisible(mResumeImageView, showResumeView);
        // The paused container shows when either of its parts does.
        setVisible(mPausedView, showResumeView || showSharingText);
        setVisible(mPausedTextView, showSharingText);
        setVisible(mShareArrow, showSharingText);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView getResumeImageView() {
        return mResumeImageView;
    }

    public void setResumeImageView(ImageView resumeImageView) {
        mResumeImageView = resumeImageView;
        if (resumeImageView != null) {
            // Tapping the resume view restarts the timer and plays, which also clears
            // mPausedByUser.
            resumeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportUserAction();
                    play();
                }
            });
        }
    }

    public View getPausedTextView() {
        return mPausedTextView;
    }

    public View getButtonsView() {
        return mButtonsView;
    }

    public View getInfoButton() {
        return mInfoButton;
    }

    public View getChromecastView() {
        return mChromecastView;
    }

    public View getCloseCaptionsButton() {
        return mCloseCaptionsButton;
    }

    /**
     * The closed captions button opens the track chooser.
     */
    public void setCloseCaptionsButton(View button) {
        mCloseCaptionsButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportUserAction();
                    if (mTrackChooserView != null) {
                        // Each tap toggles the chooser between shown and gone.
                        mTrackChooserView.setVisibility(mTrackChooserView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Binds the track chooser view to the attached player's audio and subtitle tracks.
     */
    public void attachTrackChooserMediator() {
        if (mTrackChooserMediator != null) {
            // A view that isn't a TrackChooser gives the mediator no tracks.
            mTrackChooserMediator.setTracks(mTrackChooserView instanceof TrackChooser ? (TrackChooser) mTrackChooserView : null);
            mTrackChooserMediator.setPlayer(mPlayer);
            if (mCloseCaptionsButton != null) {
                // Checked after the player is set, so the button follows hasMultipleTracks for the
                // new player.
                mCloseCaptionsButton.setVisibility(mTrackChooserMediator.hasMultipleTracks() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public View getSharingView() {
        return mSharingView;
    }

    /**
     * The share button sends {@link #getSharingText()} under {@link #getSharingTitle()}.
     */
    public void setSharingView(View sharingView) {
        mSharingView = sharingView;
        if (sharingView != null) {
            sharingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportUserAction();
                    CharSequence text = getSharingText();
                    // Without sharing text, the default, the tap only restarts the timer.
                    if (text != null) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getSharingTitle());
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        // The chooser gets no title of its own.
                        Intent chooserIntent = Intent.createChooser(shareIntent, null);
                        // The context comes from the player controller and may not be an activity,
                        // and starting an activity from such a context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(chooserIntent);
                        // The default onShared reports a second user action, restarting the timer
                        // again.
                        onShared();
                    }
                }
            });
        }
    }

    protected String getSharingTitle() {
        // Null when no title view is set.
        return mTitleTextView != null ? String.valueOf(mTitleTextView.getText()) : null;
    }

    protected CharSequence getSharingText() {
        return null;
    }

    /**
     * Called once the share chooser has been opened.
     */
    protected void onShared() {
        reportUserAction();
    }

    public Service getService() {
        return mService;
    }

    public void setService(Service service) {
        mService = service;
        if (mTitleTextView != null) {
            // Only a title view set before setService gets the colour; one set later keeps its
            // background as it was.
            mTitleTextView.setBackgroundColor(getThemeColor());
        }
    }

    public int getThemeColor() {
        return Service.getTheme(mService).getC1Color();
    }

    public void setMessageTextView(TextView messageTextView) {
        mMessageTextView = messageTextView;
    }

    /**
     * Shows the message; a duration above 0 hides it after that many milliseconds.
     */
    public void showMessage(String text, long duration) {
        // Cancels an earlier timed hide: showMessage("a", 3000) followed a second later by
        // showMessage("b", 0) keeps b shown.
        mHideHandler.removeCallbacks(mHideMessageRunnable);
        if (mMessageTextView != null) {
            mMessageTextView.setText(text);
            mMessageTextView.setVisibility(View.VISIBLE);
        }
        // The group is shown even without a text view.
        setVisible(mMessageViewGroup, true);
        if (duration > 0) {
            mHideHandler.postDelayed(mHideMessageRunnable, duration);
        }
    }

    public void hideMessage() {
        // A pending timed hide is dropped as well.
        mHideHandler.removeCallbacks(mHideMessageRunnable);
        if (mMessageTextView != null) {
            mMessageTextView.setVisibility(View.GONE);
        }
        setVisible(mMessageViewGroup, false);
    }
}
