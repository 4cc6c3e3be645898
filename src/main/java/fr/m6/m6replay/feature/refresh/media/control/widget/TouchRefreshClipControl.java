/*
 * Runs the clip player's overlay: a view flipper whose children are the playback buttons (0), a
 * muted equalizer (1), a plain completed view (2) and two related-content end screens (3 for
 * non-fullscreen, 4 for fullscreen). init looks up the views and wires listeners, setMediaUnit
 * picks the related-content link and fills the end screens, and setup binds the clip to the seek
 * bar. onTick drives the seek bar and reveals the link late in playback, while onStateChanged,
 * onVolumeChanged and onFullScreenModeChanged choose the flipper child. A Handler message loop
 * refreshes the countdown shown while completion is delayed, and reset drops pending messages and
 * per-media state.
 */
package fr.m6.m6replay.feature.refresh.media.control.widget;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.feature.refresh.drawable.EqualizerDrawable;
import fr.m6.m6replay.feature.refresh.helper.PlayerManager;
import fr.m6.m6replay.feature.refresh.media.control.RefreshClipControl;
import fr.m6.m6replay.feature.refresh.widget.RefreshLargeEndScreenView;
import fr.m6.m6replay.feature.refresh.widget.RefreshMediumEndScreenView;
import fr.m6.m6replay.media.MediaPlayer;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import app.player.listeners.EndScreenView;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.queue.item.DelayableQueueItem;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.RelatedContent;
import fr.m6.m6replay.receiver.DeepLinkReceiver;
import fr.m6.m6replay.util.TimeUtils;
import fr.m6.m6replay.widget.ClipSeekBar;
import fr.m6.m6replay.widget.SimpleVideoControl;

import java.util.concurrent.TimeUnit;

public class TouchRefreshClipControl extends SimpleVideoControl implements RefreshClipControl {
    /**
     * The only message code handleMessage acts on; any other code returns false from the callback.
     */
    private static final int MSG_UPDATE_COMPLETED_COUNTDOWN = 0;

    private TextView mProgressTextView;
    private TextView mDurationTextView;
    private ImageButton mPauseButton;
    private ImageView mEqualizerImageView;
    private EqualizerDrawable mEqualizerDrawable;
    private TextView mLinkRelatedContentNext;
    private TextView mLinkRelatedContentReplay;
    private TextView mLinkRelatedContentProgram;
    /**
     * One of the three link views, chosen in setMediaUnit; it stays null when the media has no
     * related content or no button text, and every move, show and hide helper then does nothing.
     */
    private TextView mCurrentLinkRelatedContent;
    private RefreshMediumEndScreenView mNextVideoEndMediumView;
    private RefreshLargeEndScreenView mNextVideoEndLargeView;
    private FrameLayout mSimpleCompleteView;
    private ClipSeekBar mSeekBar;
    private ViewFlipper mViewFlipper;

    /**
     * True from touch start to touch stop on the seek bar; onTick leaves progress and time text
     * alone meanwhile so the thumb is not pulled back under the finger.
     */
    private boolean mIsSeeking;
    /**
     * Set only for the published-VI and program related types; showCompleteControl uses it to
     * choose an end screen over the plain completed view.
     */
    private boolean mHasRelatedMedia = false;

    private MediaUnit mMediaUnit;
    private TagFolder mTagFolder;

    /**
     * The Handler is created with the object and uses the looper of the constructing thread, so
     * countdown messages are handled on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return TouchRefreshClipControl.this.handleMessage(msg);
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_player_clip_control;
    }

    @Override
    public void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        super.init(mediaPlayer, mediaPlayerController);
        View view = getView();

        mViewFlipper = view.findViewById(R.id.clip_flipper);
        setContentView(mViewFlipper);
        setResumeImageView((ImageView) view.findViewById(R.id.resume));

        // When fullscreen is not allowed the button is hidden and never registered with the base
        // class.
        if (PlayerManager.isFullScreenAllowed()) {
            addFullScreenButton((ImageView) view.findViewById(R.id.fullscreen));
            setFullScreenIconResId(R.drawable.refresh_ico_fullscreen_selector);
            setEmbeddedIconResId(R.drawable.refresh_ico_embed_selector);
        } else {
            view.findViewById(R.id.fullscreen).setVisibility(View.GONE);
        }
        setMessageTextView((TextView) view.findViewById(R.id.message));

        mSeekBar = view.findViewById(R.id.seekbar);
        mProgressTextView = view.findViewById(R.id.progress_text);
        mDurationTextView = view.findViewById(R.id.duration);
        mPauseButton = view.findViewById(R.id.pause);
        mEqualizerImageView = view.findViewById(R.id.equalizer);
        mEqualizerDrawable = new EqualizerDrawable(getContext());
        mEqualizerImageView.setImageDrawable(mEqualizerDrawable);

        mLinkRelatedContentNext = view.findViewById(R.id.link_related_content_next);
        mLinkRelatedContentReplay = view.findViewById(R.id.link_related_content_replay);
        mLinkRelatedContentProgram = view.findViewById(R.id.link_related_content_program);

        mSimpleCompleteView = view.findViewById(R.id.completed_group);
        mNextVideoEndMediumView = view.findViewById(R.id.medium_end_view);
        mNextVideoEndMediumView.setCompactMode(true);
        // Both end screens behave the same: restart reports a user action, which also cancels the
        // completion delay, then starts the queue item again; a content click opens the related
        // deep link.
        mNextVideoEndMediumView.setClicksListener(new EndScreenView.ClicksListener() {
            @Override
            public void onRestartClicked() {
                reportUserAction();
                restartQueueItem();
            }

            @Override
            public void onContentClicked() {
                launchRelatedContentDeepLink();
            }

            @Override
            public void onOutsideClicked() {
                // no-op
            }

            @Override
            public void onShared() {
                // no-op
            }
        });

        mNextVideoEndLargeView = view.findViewById(R.id.large_end_view);
        mNextVideoEndLargeView.setClicksListener(new EndScreenView.ClicksListener() {
            @Override
            public void onRestartClicked() {
                reportUserAction();
                restartQueueItem();
            }

            @Override
            public void onContentClicked() {
                launchRelatedContentDeepLink();
            }

            @Override
            public void onOutsideClicked() {
                // no-op
            }

            @Override
            public void onShared() {
                // no-op
            }
        });

        mPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUserAction();

                // Pause video
                if (getAttachedPlayer() != null) {
                    getAttachedPlayer().pause();
                }
            }
        });

        View restartView = view.findViewById(R.id.restart);
        restartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportUserAction();
                restartQueueItem();
            }
        });

        // Progress runs from 0 to 10000 as a fraction of the duration: for a 120000 ms clip,
        // progress 2500 maps to 30000 ms.
        mSeekBar.setMax(10000);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    reportUserAction();

                    if (getAttachedPlayer() != null) {
                        long duration = getAttachedPlayer().getDuration();
                        // progress is widened to long before the multiply, so large durations do
                        // not overflow: 2500 * 120000 / 10000 = 30000 ms.
                        setProgressText(progress * duration / seekBar.getMax(), duration);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                reportUserAction();
                mIsSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                reportUserAction();
                if (getAttachedPlayer() != null) {
                    // Converted through a float ratio then cast to int: progress 5000 of 10000 on
                    // a 600000 ms clip seeks to 300000.
                    int seekTo = (int) (((float) seekBar.getProgress() / seekBar.getMax()) * getAttachedPlayer().getDuration());
                    getAttachedPlayer().seekTo(seekTo);
                }
                // Cleared only after the seek is sent, so onTick resumes moving the bar from the
                // new position.
                mIsSeeking = false;
            }
        });

        // Related Content
        View.OnClickListener next = v -> launchRelatedContentDeepLink();
        // All three links share one action; only the one picked in setMediaUnit is ever made
        // visible.
        mLinkRelatedContentNext.setOnClickListener(next);
        mLinkRelatedContentReplay.setOnClickListener(next);
        mLinkRelatedContentProgram.setOnClickListener(next);
    }

    /**
     * Replays by starting the current queue item again; does nothing without a queue item.
     */
    private void restartQueueItem() {
        if (getQueueItem() != null) {
            getQueueItem().start();
        }
    }

    /**
     * Needs both a media unit and related content; the deep link is launched before the click is
     * reported.
     */
    private void launchRelatedContentDeepLink() {
        if (mMediaUnit != null && mMediaUnit.getMedia().getRelatedContent() != null) {
            RelatedContent relatedContent = mMediaUnit.getMedia().getRelatedContent();

            DeepLinkReceiver.launchUri(getContext(), relatedContent.getDeepLink());
            relatedContent.reportClick();
        }
    }

    /**
     * Lifts the link 30 dp while the controls show; applyDimension converts to pixels, e.g. -60 px
     * at density 2.0. Already being at the target skips restarting an animation.
     */
    private void ascendLinkButton(boolean animate) {
        float translationY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                -30f,
                getContext().getResources().getDisplayMetrics());
        if (mCurrentLinkRelatedContent != null && mCurrentLinkRelatedContent.getTranslationY() != translationY) {
            if (animate) {
                mCurrentLinkRelatedContent.animate()
                        .translationY(translationY)
                        .setDuration(200)
                        .start();
            } else {
                mCurrentLinkRelatedContent.setTranslationY(translationY);
            }
        }
    }

    /**
     * Returns the link to its resting height when the controls hide, with the same skip when
     * already there.
     */
    private void descendLinkButton(boolean animate) {
        if (mCurrentLinkRelatedContent != null && mCurrentLinkRelatedContent.getTranslationY() != 0) {
            if (animate) {
                mCurrentLinkRelatedContent.animate()
                        .translationY(0)
                        .setDuration(200)
                        .start();
            } else {
                mCurrentLinkRelatedContent.setTranslationY(0);
            }
        }
    }

    /**
     * Shifts the link 50 dp left while the equalizer is shown;
     * translateRelatedContentButtonToRight restores it, both always animated over 200 ms.
     */
    private void translateRelatedContentButtonToLeft() {
        float translationX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                -50f,
                getContext().getResources().getDisplayMetrics());
        if (mCurrentLinkRelatedContent != null && mCurrentLinkRelatedContent.getTranslationX() != translationX) {
            mCurrentLinkRelatedContent.animate()
                    .translationX(translationX)
                    .setDuration(200)
                    .start();
        }
    }

    private void translateRelatedContentButtonToRight() {
        if (mCurrentLinkRelatedContent != null && mCurrentLinkRelatedContent.getTranslationX() != 0) {
            mCurrentLinkRelatedContent.animate()
                    .translationX(0)
                    .setDuration(200)
                    .start();
        }
    }

    private boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void setup() {
        super.setup();
        setupViews();
    }

    private void setupViews() {
        // Without a media unit or attached player the seek bar keeps its current clip; reset
        // clears it to null.
        if (mMediaUnit != null && getAttachedPlayer() != null) {
            long duration = getAttachedPlayer().getDuration();
            mSeekBar.setClip(mMediaUnit.getClip(), duration);
        }
    }

    @Override
    public void reset() {
        super.reset();
        mHandler.removeMessages(MSG_UPDATE_COMPLETED_COUNTDOWN);
        mIsSeeking = false;
        mNextVideoEndMediumView.reset();
        mNextVideoEndLargeView.reset();
        mHasRelatedMedia = false;
        mMediaUnit = null;

        resetViews();
    }

    private void resetViews() {
        mSeekBar.setClip(null, 0);
        hideMessage();
    }

    @Override
    public void setMediaUnit(MediaUnit mediaUnit, TagFolder tagFolder) {
        this.mMediaUnit = mediaUnit;
        this.mTagFolder = tagFolder;
        mHasRelatedMedia = false;
        // The previous link must be hidden before the reference is nulled; afterwards it could no
        // longer be reached and would stay visible.
        hideRelatedContentButton();
        mCurrentLinkRelatedContent = null;

        if (mMediaUnit != null) {
            setService(mMediaUnit.getMedia().getService());

            RelatedContent relatedContent = mMediaUnit.getMedia().getRelatedContent();

            if (relatedContent != null && relatedContent.getButtonTextResId() != null) {
                // SEE_NEXT picks the next link, SEE_REPLAY the replay link, and any other value
                // the program link.
                switch (relatedContent.getButtonTextResId()) {
                    case SEE_NEXT:
                        mCurrentLinkRelatedContent = mLinkRelatedContentNext;
                        break;

                    case SEE_REPLAY:
                        mCurrentLinkRelatedContent = mLinkRelatedContentReplay;
                        break;

                    default:
                        mCurrentLinkRelatedContent = mLinkRelatedContentProgram;
                        break;
                }

                switch (relatedContent.getRelatedType()) {
                    case TYPE_RELATED_TO_PUBLISHED_VI:
                    case TYPE_RELATED_TO_PROGRAM:
                        // A missing excerpt item leaves nextMedia null, which is passed to both
                        // end screens as is.
                        Media nextMedia = null;
                        if (relatedContent.getExcerptItem() != null) {
                            nextMedia = relatedContent.getExcerptItem().getMedia();
                        }
                        mNextVideoEndMediumView.setMedia(nextMedia);
                        mNextVideoEndMediumView.setProgram(relatedContent.getProgram());
                        mNextVideoEndMediumView.display();
                        // The caption copies the chosen link's text, so the end screen and the
                        // link share the same wording.
                        mNextVideoEndMediumView.setCaption(mCurrentLinkRelatedContent.getText());

                        mNextVideoEndLargeView.setMedia(nextMedia);
                        mNextVideoEndLargeView.setProgram(relatedContent.getProgram());
                        mNextVideoEndLargeView.display();
                        mNextVideoEndLargeView.setCaption(mCurrentLinkRelatedContent.getText());

                        mHasRelatedMedia = true;
                        break;

                    default:
                        mHasRelatedMedia = false;
                        break;
                }
            }
        }
    }

    @Override
    public View[] getTranslatedViews(SideViewPresenter.Side side) {
        return new View[0];
    }

    @Override
    public View[] getBoundedViews(SideViewPresenter.Side side) {
        return new View[0];
    }

    @Override
    public View[] getCenterViews(SideViewPresenter.Side side) {
        return new View[0];
    }

    @Override
    public View getResumeView() {
        return null;
    }

    @Override
    public View getSharingTextView() {
        return null;
    }

    @Override
    public void onTick(PlayerState source, long position) {
        // Updates are skipped while this control or the player bounds are animating.
        if (!isAnimating() && getAttachedPlayer() != null && !getMediaPlayer().getBoundsPresenter().isAnimating(getAttachedPlayer().getView())) {
            long duration = getAttachedPlayer().getDuration();
            if (!mIsSeeking) {
                // Position 30000 of 120000 ms gives 0.25 * 10000 = 2500.
                int progress = (int) (((float) position / duration) * mSeekBar.getMax());
                mSeekBar.setProgress(progress);
                setProgressText(position, duration);
            }

            PlayerState.TimeRange bufferedRange = getAttachedPlayer().getBufferedRange();
            // The secondary progress shows how far the buffer reaches, scaled the same way as the
            // main progress.
            mSeekBar.setSecondaryProgress((int) (((float) bufferedRange.getEnd() / duration) * mSeekBar.getMax()));

            // Once visible, the link is not hidden again here; the completed views and
            // setMediaUnit hide it.
            if (shouldShowRelatedContentButton(position, duration)) {
                showRelatedContentButton();
            }
        }
    }

    private boolean shouldShowRelatedContentButton(long position, long duration) {
        // -1 marks an unknown duration; otherwise the link appears from 70 %, e.g. 70000 ms into a
        // 100000 ms clip.
        return duration != -1L && position >= 0.7 * duration;
    }

    @Override
    public void onStateChanged(PlayerState source, PlayerState.Status newStatus) {
        super.onStateChanged(source, newStatus);
        // PAUSED and PLAYING both go through switchToPlayingControl, which picks buttons or
        // equalizer by volume; COMPLETED shows the controls and a completion view. The equalizer
        // is re-evaluated after every status.
        switch (newStatus) {
            case PAUSED:
                mPauseButton.setVisibility(View.GONE);
                switchToPlayingControl();
                break;

            case PLAYING:
                mPauseButton.setVisibility(View.VISIBLE);
                switchToPlayingControl();
                break;

            case COMPLETED:
                showControl(false);
                showCompleteControl();
                break;

            default:
                break;
        }

        updateEqualizerState();
    }

    /**
     * The equalizer runs only on child 1 while playing. The image is hidden only when a running
     * drawable is stopped, and the link is then shifted by isShown, which also depends on the
     * ancestors' visibility.
     */
    private void updateEqualizerState() {
        if (mViewFlipper.getDisplayedChild() == 1 && getAttachedPlayer() != null &&
                getAttachedPlayer().getStatus() == PlayerState.Status.PLAYING) {
            if (!mEqualizerDrawable.isRunning()) {
                mEqualizerDrawable.start();
            }

            mEqualizerImageView.setVisibility(View.VISIBLE);
        } else {
            if (mEqualizerDrawable.isRunning()) {
                mEqualizerDrawable.stop();
                mEqualizerImageView.setVisibility(View.INVISIBLE);
            }
        }

        onEqualizerVisibilityChanged(mEqualizerImageView.isShown());
    }

    private void onEqualizerVisibilityChanged(boolean shown) {
        if (shown) {
            translateRelatedContentButtonToLeft();
        } else {
            translateRelatedContentButtonToRight();
        }
    }

    @Override
    public void onVolumeChanged(PlayerState source, float newVolume) {
        // Volume 1 hides the controls and any other volume shows them, unless playback is
        // completed, which re-shows the completion view instead.
        super.onVolumeChanged(source, newVolume);

        if (getAttachedPlayer() != null) {
            switch (getAttachedPlayer().getStatus()) {
                case COMPLETED:
                    showControl(false);
                    showCompleteControl();
                    break;

                default:
                    if (newVolume == 1) {
                        hideControl(false);
                    } else {
                        showControl(false);
                    }

                    switchToPlayingControl();
                    break;
            }
        }

        // Muting cancels the completion delay, as reportUserAction does.
        if (newVolume == 0) {
            cancelOnCompleteDelay(false);
        }
    }

    @Override
    protected boolean canHideControl() {
        // While muted the controls are never auto-hidden, in addition to the base class
        // conditions.
        return super.canHideControl() && getAttachedPlayer() != null && getAttachedPlayer().getVolume() > 0;
    }

    @Override
    protected long getControlDisplayTime() {
        // The base class receives a display time of 2000 ms.
        return TimeUnit.SECONDS.toMillis(2);
    }

    /**
     * Remaining time is recomputed from elapsedRealtime on each tick, so late delivery does not
     * add up. Ticks repeat every 500 ms while time remains; the last one, at or below zero, shows
     * the count once more without re-posting.
     */
    private boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            case MSG_UPDATE_COMPLETED_COUNTDOWN:
                long delayEndTime = (Long) msg.obj;
                long timeLeft = delayEndTime - SystemClock.elapsedRealtime();
                updateCompletedCountdown(timeLeft);
                if (timeLeft > 0) {
                    sendUpdateCompletedCountdownMessage(delayEndTime);
                }
                handled = true;
                break;
        }

        return handled;
    }

    /**
     * Both labels are refreshed together so the duration stays in step with the player.
     */
    private void setProgressText(long position, long duration) {
        mProgressTextView.setText(TimeUtils.formatTime(position));
        mDurationTextView.setText(TimeUtils.formatTime(duration));
    }

    @Override
    protected void showControl(boolean animate) {
        super.showControl(animate);
        ascendLinkButton(animate);
    }

    @Override
    protected void hideControl(boolean animate) {
        super.hideControl(animate);
        descendLinkButton(animate);
    }

    /**
     * Volume above zero picks the buttons child, mute picks the equalizer; nothing changes without
     * an attached player.
     */
    private void switchToPlayingControl() {
        if (getAttachedPlayer() != null) {
            if (getAttachedPlayer().getVolume() > 0) {
                switchToButtonsControl();
            } else {
                switchToEqualizerControl();
            }
        }
    }

    private void showRelatedContentButton() {
        if (mCurrentLinkRelatedContent != null) {
            mCurrentLinkRelatedContent.setVisibility(View.VISIBLE);
        }
    }

    private void hideRelatedContentButton() {
        if (mCurrentLinkRelatedContent != null) {
            mCurrentLinkRelatedContent.setVisibility(View.GONE);
        }
    }

    /**
     * The child and equalizer change only when the child differs, but the link placement is
     * refreshed on every call.
     */
    private void switchToButtonsControl() {
        if (mViewFlipper.getDisplayedChild() != 0) {
            mViewFlipper.setDisplayedChild(0);
            updateEqualizerState();
        }

        updateRelatedContentButton();
    }

    private void switchToEqualizerControl() {
        if (mViewFlipper.getDisplayedChild() != 1) {
            mViewFlipper.setDisplayedChild(1);
            updateEqualizerState();
        }

        updateRelatedContentButton();
    }

    /**
     * Child 2 fades in the plain completed view the first time it is shown.
     */
    private void switchToCompletedControl(boolean animate) {
        if (mViewFlipper.getDisplayedChild() != 2) {
            mViewFlipper.setDisplayedChild(2);
            showSimpleCompleteControl(animate);
            updateEqualizerState();
        }

        updateRelatedContentButton();
    }

    /**
     * Child 4 is used when the flag is true, 3 otherwise; showCompleteControl passes the
     * orientation as the flag, onFullScreenModeChanged the fullscreen mode. Which end screen
     * appears depends only on the orientation.
     */
    private void switchToCompletedRelatedContentControl(boolean animate, boolean fullscreen) {
        if (fullscreen) {
            if (mViewFlipper.getDisplayedChild() != 4) {
                mViewFlipper.setDisplayedChild(4);
                showEndScreen(animate);
                updateEqualizerState();
            }
        } else {
            if (mViewFlipper.getDisplayedChild() != 3) {
                mViewFlipper.setDisplayedChild(3);
                showEndScreen(animate);
                updateEqualizerState();
            }
        }

        updateRelatedContentButton();
    }

    private void showEndScreen(boolean animate) {
        if (isLandscape()) {
            showLargeEndScreen(animate);
        } else {
            showMediumEndScreen(animate);
        }
    }

    private void showMediumEndScreen(boolean animate) {
        // A 1000 ms appearance when animated, 0 ms otherwise.
        mNextVideoEndMediumView.animateAppearance(animate ? 1000 : 0, null);
    }

    private void showLargeEndScreen(boolean animate) {
        mNextVideoEndLargeView.animateAppearance(animate ? 1000 : 0, null);
    }

    private void showCompleteControl() {
        if (mHasRelatedMedia) {
            switchToCompletedRelatedContentControl(true, isLandscape());
        } else {
            switchToCompletedControl(true);
        }
    }

    private void showSimpleCompleteControl(boolean animate) {
        // Alpha is reset to 0 so each display fades from transparent; with a 0 ms duration it
        // jumps straight to opaque.
        mSimpleCompleteView.setAlpha(0f);
        mSimpleCompleteView.animate().alpha(1).setDuration(animate ? 1000 : 0);
    }

    private void updateRelatedContentButton() {
        // On child 0 the link lifts only while the content view is visible; child 1 lowers it;
        // completed children 2 to 4 hide it.
        switch (mViewFlipper.getDisplayedChild()) {
            case 0:
                if (getContentView().getVisibility() == View.VISIBLE) {
                    ascendLinkButton(true);
                }
                break;
            case 1:
                descendLinkButton(true);
                break;
            case 2:
            case 3:
            case 4:
                hideRelatedContentButton();
                break;
            default:
                break;
        }
    }

    private void sendUpdateCompletedCountdownMessage(long delayEndTime) {
        // The absolute end time travels in obj, boxed as a Long and unboxed in handleMessage.
        Message newMsg = mHandler.obtainMessage(MSG_UPDATE_COMPLETED_COUNTDOWN);
        newMsg.obj = delayEndTime;
        mHandler.sendMessageDelayed(newMsg, 500);
    }

    @Override
    protected void reportUserAction() {
        super.reportUserAction();
        cancelOnCompleteDelay(false);
    }

    @Override
    protected void onFullScreenButtonClicked() {
        super.onFullScreenButtonClicked();
        if (mMediaUnit != null) {
            // Reports the negation of the fullscreen state as read after the base handling.
            TaggingPlanImpl.getInstance().reportPlayerFullscreenReplayClick(mMediaUnit, !getMediaPlayer().isFullScreen());
        }
    }

    @Override
    public void onFullScreenModeChanged(boolean inFullScreen) {
        super.onFullScreenModeChanged(inFullScreen);

        // Leaving or entering fullscreen hides the playing controls at once, without animation.
        if (!isPaused() && mViewFlipper.getDisplayedChild() == 0) {
            hideControl(false);
        }

        // Completed children are shown again without animation; the end screen moves between
        // children 3 and 4 for the new mode.
        switch (mViewFlipper.getDisplayedChild()) {
            case 2:
                switchToCompletedControl(false);
                break;

            case 3:
            case 4:
                switchToCompletedRelatedContentControl(false, inFullScreen);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCompletedStatusDelayed(long delay) {
        super.onCompletedStatusDelayed(delay);
        updateCompletedCountdown(delay);
        sendUpdateCompletedCountdownMessage(SystemClock.elapsedRealtime() + delay);
    }

    @Override
    protected void onCompletedStatusDelayCanceled() {
        // Removing the pending tick stops the loop before the message is hidden.
        super.onCompletedStatusDelayCanceled();

        mHandler.removeMessages(MSG_UPDATE_COMPLETED_COUNTDOWN);

        hideMessage();
    }

    private void updateCompletedCountdown(long delay) {
        // Only delayable queue items show a countdown. Seconds round up: 4200 ms shows 5, 1000 ms
        // shows 1, 0 ms shows 0.
        if (getQueueItem() instanceof DelayableQueueItem) {
            int countdown = (int) Math.ceil(delay / 1000.0);
            String text = getContext().getResources().getQuantityString(R.plurals.refresh_nextVideoCountdown_text, countdown, countdown);
            showMessage(text, 0);
        }
    }
}
