/*
 * A RelativeLayout base for end-of-playback screens. It inflates a subclass layout, shows the next
 * media through a MediaView and draws a countdown arc over that media's image. Every constructor
 * calls initViews, so getLayoutId runs before subclass fields are set and must not depend on them.
 * startCountdown drives a ClipRevealAnimation whose CountdownAnimationListener clears
 * countdownAnimation and, unless the animation was cancelled, reports the finish to
 * countdownListener. reset tears down the countdown, running animations, the image load and the
 * MediaView's bound text, images and media fields. Single taps go through a GestureDetector that
 * hands off to the control's end-screen logic.
 */
package fr.m6.m6replay.media.control.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import animation.CancellableJob;
import app.media.ScreenUtils;
import app.ui.drawable.ProgressArcDrawable;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.media.MediaImage;
import fr.m6.m6replay.widget.media.MediaView;
import app.resources4.ViewIds;
import ui.media.control.ClipRevealAnimation;

public abstract class BaseEndScreenView extends RelativeLayout implements EndScreen {
    public Media media;
    public Program program;
    public View upButton;
    public ImageView progressOverlay;
    public ProgressArcDrawable countdownDrawable;
    public TextView captionView;
    public CountdownListener countdownListener;
    public ClicksListener clicksListener;
    public CancellableJob countdownAnimation;

    public MediaView mediaView;
    public MediaImage mediaImage;

    /**
     * Built during field initialization, after the super constructor has run (so getContext is
     * valid) but before the constructor body calls initViews.
     */
    public GestureDetector
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            ClicksListener listener = clicksListener;
            if (listener != null) {
                PlayerStartListener clicksHandler =
                        (PlayerStartListener) listener;
                LegacyTouchClipControl control = clicksHandler.control;
                Media currentMedia = control.getCurrentMedia();
                if (control.nextMedia != null && currentMedia != null) {
                    // Pick the end screen currently shown by the control
                    int displayedChild = control.flipper.getDisplayedChild();
                    EndScreen endScreen;
                    if (displayedChild != 3) {
                        if (displayedChild != 4) {
                            endScreen = null;
                        } else {
                            endScreen = control.largeEndView;
                        }
                    } else {
                        endScreen = control.mediumEndView;
                    }
                    if (endScreen != null) {
                        // The hide callback receives both the click handler and the screen being
                        // hidden.
                        endScreen.animateOut(new EndScreenHideCallback(clicksHandler, endScreen));
                    } else {
                        control.resetEndViews();
                        control.autoplayCancelled = true;
                        control.refreshEndState(false);
                    }
                }
            }
            return true;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }
    });

    public BaseEndScreenView(Context context) {
        super(context);
        initViews(context);
    }

    public BaseEndScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BaseEndScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public BaseEndScreenView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
    }

    public abstract int getLayoutId();

    @Override
    public abstract Drawable getNextMediaDrawable();

    public Media getMedia() {
        return media;
    }

    public Program getProgram() {
        return program;
    }

    public View getUpButton() {
        return upButton;
    }

    public ClicksListener getClicksListener() {
        return clicksListener;
    }

    public MediaImage getMediaImage() {
        return mediaImage;
    }

    /**
     * setMedia and setProgram must be called first, because only the stored fields are read. The
     * bind width is the longer screen side capped at 2048 px: a 1080x2400 screen gives min(2400,
     * 2048) = 2048, and a 720x1280 screen gives 1280.
     */
    public final void updateMedia() {
        mediaView.setMedia(media);
        mediaView.setProgram(program);

        // Bind the view
        Point screenSize = ScreenUtils.getSize(getContext());
        int maxImageWidth = Math.max(screenSize.x, screenSize.y);
        maxImageWidth = Math.min(maxImageWidth, 2048);
        mediaView.bindView(maxImageWidth);
    }

    public Rect getPlayerAnchorLocation() {
        return null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; super.onTouchEvent runs only for events the
        // detector does not claim.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Inflates the subclass layout into this view and builds the countdown overlay. The overlay is
     * a ProgressArcDrawable created with 2.0F, with its mode forced to 0 and its alpha reapplied
     * when the mode differed. The drawable sits in an ImageView padded left and right by a third
     * of the image's layout width, and that ImageView becomes the MediaView's custom overlay.
     * Example: a 300 px image gives 100 px padding on each side. A negative layout constant such
     * as -1 or -2 gives 0 under integer division.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        captionView = findViewById(ViewIds.caption);
        mediaView = findViewById(ViewIds.next_media);
        // A tap on the next-media image starts the next media at once, skipping the countdown; the
        // listener is assumed to be a PlayerStartListener.
        mediaView.getMediaImage().setOnClickListener(v -> {
            if (clicksListener != null) {
                ((PlayerStartListener) clicksListener).control.playNextMedia();
            }
        });
        mediaImage = findViewById(ViewIds.media_container);

        countdownDrawable = new ProgressArcDrawable(getContext(), 2.0F);
        if (countdownDrawable.mode != 0) {
            countdownDrawable.mode = 0;
            countdownDrawable.applyAlpha(countdownDrawable.alpha);
        }
        progressOverlay = new ImageView(getContext());

        int progressArcPadding = mediaView.getMediaImage().getLayoutParams().width / 3;
        progressOverlay.setPadding(progressArcPadding, 0, progressArcPadding, 0);

        progressOverlay.setImageDrawable(countdownDrawable);
        mediaView.setCustomOverlay(progressOverlay);

        upButton = findViewById(ViewIds.up_button);
    }

    public final void startCountdown(long countdownTime, long countdownDuration, CountdownListener listener) {
        // The listener is replaced even when the running animation is kept below, so the finish
        // callback always goes to the latest caller.
        countdownListener = listener;

        long countdownAmount = Math.min(countdownDuration, countdownTime);

        boolean newCountDownRequired = true;
        if (countdownAnimation != null) {
            // A running countdown is kept only when the new length is at most its duration plus
            // 2500 ms and within 500 ms of the time it still has left.
            if (countdownAmount <= countdownAnimation.getDuration() + 2500
                    && Math.abs(countdownAmount - getAnimatedCountdownRemainingDuration()) <= 500) {
                // New countdown is approximately the same as the old one
                newCountDownRequired = false;
            }
        }

        if (newCountDownRequired) {
            cancelCountdownAnimation();
            // countdownTime is the full length and countdownDuration the part still to run, so the
            // arc starts at the fraction already elapsed. Example: time 10000 and duration 4000
            // give an amount of 4000 and a start of (10000-4000)/10000 = 0.6, animated linearly to
            // the end over 4000 ms. A duration larger than the time is clamped, so the start never
            // drops below 0.
            float progress = (float) (countdownTime - countdownAmount) / countdownTime;
            ClipRevealAnimation countdown = new ClipRevealAnimation(this, progress);
            countdown.setInterpolator(new LinearInterpolator());
            // The listener nulls countdownAnimation when the animation ends, so a finished
            // countdown never blocks the next one.
            countdown.setAnimationListener(new CountdownAnimationListener(this));
            countdown.setDuration(countdownAmount);

            countdownAnimation = countdown;
            startAnimation(countdownAnimation);
        }
    }

    /**
     * Estimates the remaining time from the drawable's current progress instead of the clock. A
     * 5000 ms duration at progress 0.6 gives 5000 - 3000 = 2000 ms. Returns 0 when no countdown is
     * running.
     */
    private long getAnimatedCountdownRemainingDuration() {
        Animation animation = countdownAnimation;
        if (animation == null || countdownDrawable == null) return 0;
        return (long)(animation.getDuration() - animation.getDuration() * countdownDrawable.progress);
    }

    /**
     * Detaches the animation from the view, cancels it and then removes its listener, so the
     * cancelled animation no longer reports back to this screen.
     */
    public final void cancelCountdownAnimation() {
        if (countdownAnimation != null) {
            clearAnimation();
            countdownAnimation.cancel();
            countdownAnimation.setAnimationListener(null);
            countdownAnimation = null;
        }
    }

    public final void resetCountdown() {
        cancelCountdownAnimation();
        // The arc is emptied explicitly, because cancelling alone leaves it at its last progress.
        countdownDrawable.setProgress(0);
    }

    public void setCaption(CharSequence caption) {
        captionView.setText(caption);
    }

    public void setCaption(int captionId) {
        captionView.setText(captionId);
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setClicksListener(ClicksListener listener) {
        clicksListener = listener;
    }

    public void setCountdownProgress(float progress) {
        countdownDrawable.setProgress(progress);
    }

    /**
     * Resets the screen for reuse. It stops the countdown and subclass animations, calls the
     * subclass clear hook, cancels the MediaView's resume animator and any pending image load,
     * then blanks each optional view that the layout actually provides. Views missing from a
     * layout are null and are skipped.
     */
    public void reset() {
        resetCountdown();
        cancelCountdownAnimation();
        cancelAnimation();
        clear();

        Animator animator = mediaView.resumeAnimator;
        if (animator != null) {
            animator.cancel();
            mediaView.resumeAnimator = null;
        }

        MediaImage image = mediaView.mediaImage;
        // The request is cancelled before the drawable is cleared, so a late load cannot repaint
        // the old image.
        Picasso.get().cancelRequest(image.mediaImage);
        image.overlayGroup.setVisibility(View.GONE);
        image.mediaImage.setImageDrawable(null);
        ImageView logoView = image.serviceLogo;
        if (logoView != null) {
            logoView.setImageDrawable(null);
        }
        TextView tagView = image.overlayText;
        if (tagView != null) {
            tagView.setText(null);
            image.overlayText.setVisibility(View.GONE);
        }
        ImageView playIconView = image.overlayImage;
        if (playIconView != null) {
            playIconView.setVisibility(View.GONE);
        }
        ImageView lockIconView = image.contentRatingIcon;
        if (lockIconView != null) {
            lockIconView.setVisibility(View.GONE);
        }
        image.theme = Theme.DEFAULT_THEME;
        image.media = null;
        image.program = null;
        image.clip = null;
        image.chapter = null;

        TextView view = mediaView.durationView;
        if (view != null) {
            view.setText(null);
            // Duration visibility goes back to the MediaView's own showDuration setting rather
            // than simply being hidden.
            view.setVisibility(mediaView.showDuration ? View.VISIBLE : View.GONE);
        }
        view = mediaView.programTitleView;
        if (view != null) {
            view.setText(null);
        }
        view = mediaView.descriptionView;
        if (view != null) {
            view.setText(null);
        }
        view = mediaView.mediaTitleView;
        if (view != null) {
            view.setText(null);
        }
        view = mediaView.broadcastView;
        if (view != null) {
            view.setText(null);
        }
        ImageView imageView = mediaView.serviceLogoView;
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.GONE);
        }

        View premiumIndicator = mediaView.premiumIndicator;
        if (premiumIndicator != null) {
            premiumIndicator.setVisibility(View.GONE);
        }

        mediaView.previousMedia = null;
        mediaView.media = null;
        mediaView.clip = null;
        mediaView.chapter = null;
        mediaView.program = null;
        mediaView.theme = MediaView.DEFAULT_THEME;
        // The overlay is reinstalled last, so the cleared MediaView still carries the countdown
        // arc.
        mediaView.setCustomOverlay(progressOverlay);
    }
}
