/*
 * Base of the player's touch controls, holding the state that init, setup and reset move through:
 * init keeps the player and controller, builds the view and the side view manager and routes
 * confirmed single taps to onSingleTapConfirmed; setup shows the content view and starts the hide
 * timer; reset stops the timer and closes the side view. One main-thread handler posts
 * mHideControlRunnable, and every path that shows the controls or sees user activity restarts that
 * timer through scheduleHideControl, while side view events stop or restart it.
 */
package fr.m6.m6replay.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.playback.MediaPlayerController;
import app.policy.DeviceConfig;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.control.QueueItemControl;
import fr.m6.m6replay.media.control.UpButtonBinder;
import fr.m6.m6replay.media.control.widget.MediaControlWidget;
import fr.m6.m6replay.media.queue.item.QueueItem;
import player.AnimationFactory;
import sidepanel.SideViewManager;
import sidepanel.SideViewVisibilityListener;

/**
 * Base of the player controls driven by touches: it creates the control's view, shows its content
 * view on a tap and hides it again after {@link #getControlDisplayTime()}, and wires the full
 * screen and up buttons and the side view of the player.
 */
public abstract class AbstractTouchControl implements QueueItemControl, SideViewVisibilityListener, AnimationFactory,
        SideViewPresenter.SideViewListener {
    /**
     * Built by createView during init; null before init.
     */
    public View mView;
    public View mContentView;
    public MediaPlayer mMediaPlayer;
    public MediaPlayerController mMediaPlayerController;
    public QueueItem mQueueItem;
    public SideViewManager mSideViewHelper;
    public int mEmbeddedIconResId;
    public int mFullScreenIconResId;
    public final List<ImageView> mFullScreenButtons = new ArrayList<>();
    public boolean mFullScreen;
    /**
     * Starts true, so the controls count as shown until the first hide; setup shows them again
     * without animation.
     */
    public boolean mControlVisible = true;
    /**
     * True between onAnimationStart and onAnimationEnd of a side view animation; reset clears it
     * in case the end never arrives.
     */
    public boolean mAnimating;
    /**
     * On the main looper, so the hide runnable and anything else posted here runs on the UI
     * thread; removeCallbacks only drops the runnable it is given.
     */
    public final Handler mHideHandler = new Handler(Looper.getMainLooper());
    public final Runnable mHideControlRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked when the delay expires, not when it was scheduled, so a side view opened in
            // the meantime keeps the controls on screen.
            if (canHideControl()) {
                hideControl(true);
            }
        }
    };

    /**
     * Inflates {@link #getLayoutId()} without a parent; controls that build their view otherwise
     * override this.
     */
    @SuppressLint("InflateParams")
    protected View createView(Context context) {
        // With a null parent the layout params of the XML root are not applied; a subclass that
        // keeps this method must return a real layout from getLayoutId.
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    /**
     * The layout inflated by the default {@link #createView(Context)}.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View getView() {
        return mView;
    }

    public Context getContext() {
        // Null until init has stored the controller.
        return mMediaPlayerController != null ? mMediaPlayerController.getContext() : null;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public QueueItem getQueueItem() {
        return mQueueItem;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void init(MediaPlayer mediaPlayer, MediaPlayerController mediaPlayerController) {
        mMediaPlayer = mediaPlayer;
        mMediaPlayerController = mediaPlayerController;
        // Must follow the controller assignment, since createView takes its context from it.
        mView = createView(getContext());
        mSideViewHelper = new SideViewManager(mediaPlayer, mediaPlayerController,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, this, this);

        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return AbstractTouchControl.this.onSingleTapConfirmed(e);
            }
        });
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When taps aren't handled the detector never sees the events and the touch is
                // left to other views; otherwise the detector's result decides whether the touch
                // is consumed.
                return isHandlingTaps() && gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void attach(QueueItem queueItem) {
        mQueueItem = queueItem;
    }

    @Override
    public void detach() {
        mQueueItem = null;
    }

    @Override
    public void setup() {
        // Needs init to have run, as it uses the player and the side view manager stored there;
        // the listener added here is removed in reset.
        mMediaPlayer.getSideView().addListener(this);
        updateFullScreenButtons();
        // Shown without animation, then hidden after the display time unless something reschedules
        // or cancels the timer.
        showControl(false);
        scheduleHideControl();
    }

    @Override
    public void reset() {
        // Cancelled first so no hide runs on a control being reset; the side view is then closed
        // without animation.
        cancelScheduleHideControl();
        mSideViewHelper.hide(false);
        mMediaPlayer.getSideView().removeListener(this);
        mAnimating = false;
    }

    @Override
    public void onPause() {
        // The timer stops while paused, and onResume restarts it with the full delay.
        cancelScheduleHideControl();
    }

    @Override
    public void onResume() {
        scheduleHideControl();
    }

    @Override
    public void onFullScreenModeChanged(boolean fullScreen) {
        mFullScreen = fullScreen;
        updateFullScreenButtons();
        // The side view manager is told of the new mode after the buttons have their new icons.
        mSideViewHelper.onFlagChanged(fullScreen);
    }

    @Override
    public void onLocationOnScreenChanged(int x, int y, int width, int height) {
        // Only controls that react to being scrolled out of sight override this.
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mSideViewHelper.onConfigurationChanged(newConfig);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public final boolean isTablet() {
        return DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet();
    }

    /**
     * Whether taps on the control's view are handled by {@link #onSingleTapConfirmed(MotionEvent)}.
     */
    public boolean isHandlingTaps() {
        return true;
    }

    /**
     * A tap shows the hidden controls, or hides the shown ones when they may be hidden.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // If the controls are shown but can't be hidden, or hidden but can't be shown, the tap
        // changes nothing; either way it is consumed.
        if (isControlVisible()) {
            if (canHideControl()) {
                cancelScheduleHideControl();
                hideControl(true);
            }
        } else if (canShowControl()) {
            showControl(true);
            scheduleHideControl();
        }
        return true;
    }

    public boolean isControlVisible() {
        return mControlVisible;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    protected boolean canShowControl() {
        // Without a content view there is nothing to show.
        return mContentView != null;
    }

    /**
     * The controls stay while a side view is open.
     */
    protected boolean canHideControl() {
        return !mSideViewHelper.isVisible();
    }

    protected long getControlDisplayTime() {
        return MediaControlWidget.AUTO_HIDE_DELAY;
    }

    protected void showControl(boolean animate) {
        mControlVisible = true;
        if (mContentView != null) {
            // Cancelling a running fade-out drops its end action, so a hide started just before
            // won't set the view GONE after this show.
            mContentView.animate().cancel();
            mContentView.setVisibility(View.VISIBLE);
            if (animate) {
                // Fades in from fully transparent, even if a fade-out had left the view half
                // visible.
                mContentView.setAlpha(0f);
                mContentView.animate().alpha(1f).start();
            } else {
                mContentView.setAlpha(1f);
            }
        }
    }

    protected void hideControl(boolean animate) {
        // The flag changes at once; the view only becomes GONE when the fade ends.
        mControlVisible = false;
        // A local copy, so the end action hides the view that faded even if setContentView swaps
        // the field meanwhile.
        final View contentView = mContentView;
        if (contentView != null) {
            contentView.animate().cancel();
            if (animate) {
                contentView.animate().alpha(0f).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        contentView.setVisibility(View.GONE);
                    }
                }).start();
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    public void scheduleHideControl() {
        // Removing first keeps at most one pending hide, and each call restarts the full delay: a
        // call two seconds after the last moves the hide two seconds later.
        cancelScheduleHideControl();
        mHideHandler.postDelayed(mHideControlRunnable, getControlDisplayTime());
    }

    public void cancelScheduleHideControl() {
        mHideHandler.removeCallbacks(mHideControlRunnable);
    }

    /**
     * Any user action keeps the controls shown for another {@link #getControlDisplayTime()}.
     */
    protected void reportUserAction() {
        // A hidden control fades in before the timer restarts; a shown one just gets a fresh
        // delay.
        if (!isControlVisible() && canShowControl()) {
            showControl(true);
        }
        scheduleHideControl();
    }

    public void addFullScreenButton(ImageView button) {
        // Null buttons are ignored.
        if (button != null) {
            mFullScreenButtons.add(button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timer restarts before the player switches mode.
                    reportUserAction();
                    onFullScreenButtonClicked();
                }
            });
            // The new button gets the current icon at once.
            updateFullScreenButtons();
        }
    }

    public View[] createFullScreenButtonsArray() {
        return mFullScreenButtons.toArray(new View[0]);
    }

    public void setFullScreenIconResId(int resId) {
        mFullScreenIconResId = resId;
        updateFullScreenButtons();
    }

    public void setEmbeddedIconResId(int resId) {
        mEmbeddedIconResId = resId;
        updateFullScreenButtons();
    }

    /**
     * In full screen the buttons show the icon to go back to the embedded player.
     */
    public void updateFullScreenButtons() {
        int resId = mFullScreen ? mEmbeddedIconResId : mFullScreenIconResId;
        // A resource id of 0 leaves the buttons as they are: with only the full screen icon set,
        // entering full screen changes no icon.
        if (resId != 0) {
            for (ImageView button : mFullScreenButtons) {
                button.setImageResource(resId);
            }
        }
    }

    protected void onFullScreenButtonClicked() {
        mMediaPlayer.toggleFullScreen();
    }

    public void addUpButton(View upButton) {
        // A new binder for each button passed in, with null as its second argument.
        new UpButtonBinder(mMediaPlayer, null).bind(upButton);
    }

    @Override
    public void onSideViewOpened() {
        // The timer stops and the controls fade in while a side view is open.
        cancelScheduleHideControl();
        showControl(true);
    }

    @Override
    public void onSideViewClosed() {
        scheduleHideControl();
    }

    @Override
    public void onSideViewChanged(SideViewPresenter.Side currentSide, SideViewPresenter.Side newSide) {
        // Only the new side is reported, as shown; the current side isn't marked hidden here.
        onSideViewVisibilityChanged(newSide, true);
    }

    @Override
    public void onAnimationStart(View sideView) {
        // The side view argument isn't used.
        mAnimating = true;
    }

    @Override
    public void onAnimationEnd() {
        mAnimating = false;
        // The hide timer restarts from the end of the animation.
        scheduleHideControl();
    }

    @Override
    public void onSideViewAnimationStart() {
        // Side view animations set and clear the same flag as the animation factory callbacks.
        onAnimationStart(null);
    }

    @Override
    public void onSideViewAnimationEnd() {
        onAnimationEnd();
    }

    @Override
    public void onVisibilityChanged(SideViewPresenter.Side side, boolean visible) {
        onSideViewVisibilityChanged(side, visible);
    }

    /**
     * Called when the side view on that side is shown or hidden.
     */
    public void onSideViewVisibilityChanged(SideViewPresenter.Side side, boolean shown) {
        // A shown side view stops the timer and a hidden one restarts it; SimpleVideoControl
        // overrides this to refresh its views as well.
        if (shown) {
            cancelScheduleHideControl();
        } else {
            scheduleHideControl();
        }
    }
}
