/*
 * A FrameLayout that owns a MediaPlayerImpl and forwards nearly every MediaPlayer and fullscreen
 * call to it. Construction creates the implementation with no saved state, installs the animated
 * side-view and bounds presenters, and reads the XML attributes. It builds a FrameLayoutPresenter
 * when it is hosted by an Activity. The player view is inflated lazily by ensureViewCreated on the
 * first play, start, resume, restart or setCurrentIndex call. release tears the view down, so the
 * next such call inflates it again. Saved instance state carries the implementation's Bundle, and
 * restoring it calls onCreate again with that Bundle.
 */
package fr.m6.m6replay.media.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import android.support.v4.media.session.MediaSessionCompat;

import app.animation2.AnimationController;
import capabilities.PlayerCapabilities;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.media.FullScreenable;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.MediaPlayerImpl;
import fr.m6.m6replay.media.anim.bounds.AnimationBoundsPresenter;
import fr.m6.m6replay.media.anim.bounds.BoundsPresenter;
import fr.m6.m6replay.media.anim.sideview.AnimationSideViewPresenter;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.presenter.FrameLayoutPresenter;
import fr.m6.m6replay.media.presenter.Presenter;
import toothpick.Toothpick;

public class MediaPlayerView extends FrameLayout implements MediaPlayer {
    /**
     * Created first in init. Every forwarding method assumes it is non-null.
     */
    private MediaPlayerImpl mMediaPlayer;
    /**
     * The id of the view that hosts fullscreen. 0 means this view itself.
     */
    private int mFullScreenLayoutId;
    /**
     * Whether onCreateView has run since construction or since the last release.
     */
    private boolean mIsViewCreated;

    public MediaPlayerView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A protected hook, so a subclass can supply another implementation. The Toothpick scope is
     * opened on the application context, not on the view's context.
     */
    protected MediaPlayerImpl createMediaPlayerImpl(Context context) {
        return new MediaPlayerImpl(context, Toothpick.openScope(context.getApplicationContext()), false);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Create internal media player implementation
        mMediaPlayer = createMediaPlayerImpl(context);
        // Starts with no saved state. onRestoreInstanceState later calls onCreate again with the
        // saved Bundle.
        mMediaPlayer.onCreate(null);

        // Set default presenters
        setSideViewPresenter(new AnimationSideViewPresenter());
        setBoundsPresenter(new AnimationBoundsPresenter());

        // Read attributes
        boolean autoCreatePresenter = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.MediaPlayerView, defStyleAttr, defStyleRes);

            try {
                // A missing attribute gives 0, which createPresenter treats as "use this view".
                mFullScreenLayoutId = a.getResourceId(R.styleable.MediaPlayerView_fullscreen_layout_id, 0);
                autoCreatePresenter = a.getBoolean(R.styleable.MediaPlayerView_create_presenter, true);
                setHandleKeyEvents(a.getBoolean(R.styleable.MediaPlayerView_handle_key_events, true));
            } finally {
                // Recycled in finally, so the TypedArray is returned even if a read throws.
                a.recycle();
            }
        } else {
            mFullScreenLayoutId = 0;
            setHandleKeyEvents(true);
        }

        // Create the presenter when hosted by an activity
        if (context instanceof Activity && autoCreatePresenter) {
            createPresenter((Activity) context, mFullScreenLayoutId);
        }
    }

    /**
     * Inflates the player view if needed, then shows the presenter only when it is hidden.
     * Repeated calls just re-check.
     */
    public void makeVisible() {
        ensureViewCreated();

        if (getPresenter() != null && !getPresenter().isVisible()) {
            getPresenter().show();
        }
    }

    /**
     * Clearing the flag makes the next makeVisible inflate a new view.
     */
    public void release() {
        mMediaPlayer.onDestroyView();
        mIsViewCreated = false;
    }

    private void createPresenter(Activity activity, int fullScreenId) {
        View fullScreenTarget;
        // A positive id is looked up in the activity. The view found must be a FrameLayout, or the
        // cast fails.
        if (fullScreenId > 0) {
            fullScreenTarget = activity.findViewById(fullScreenId);
        } else {
            fullScreenTarget = this;
        }
        setPresenter(new FrameLayoutPresenter(activity, this, (FrameLayout) fullScreenTarget));
    }

    private void ensureViewCreated() {
        if (!mIsViewCreated) {
            Context context = getContext();
            // View
            View view = mMediaPlayer.onCreateView(LayoutInflater.from(getContext()), this);
            // Set straight after inflation, so this branch runs once per view lifetime.
            mIsViewCreated = true;

            // Presenter
            if (getPresenter() == null) {
                createPresenter((Activity) context, mFullScreenLayoutId);
            }

            // The presenter receives the newly inflated view it will display.
            if (getPresenter() != null) {
                getPresenter().setView(view);
            }
        }
    }

    /* View */

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state of another type goes to the super class unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            // Re-runs onCreate with the saved Bundle. This is its second call after the one in
            // init.
            mMediaPlayer.onCreate(ss.mediaPlayerState);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // A new Bundle on each save, filled by the implementation.
        ss.mediaPlayerState = new Bundle();
        mMediaPlayer.onSaveInstanceState(ss.mediaPlayerState);

        return ss;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the implementation can adapt its layout too.
        mMediaPlayer.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Fake a configuration change to correctly layout the view
        if (mMediaPlayer.getPresenter() != null) {
            mMediaPlayer.getPresenter().onConfigurationChanged(getResources().getConfiguration());
        }
    }

    /* MediaPlayer */

    public void play(MediaItem item) {
        // The view and presenter are made ready before the item is handed to the implementation.
        makeVisible();
        mMediaPlayer.play(item);
    }

    public void reset() {
        // reset, stop and pause never inflate or show the view.
        mMediaPlayer.reset();
    }

    public int getCurrentIndex() {
        return mMediaPlayer.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        makeVisible();
        mMediaPlayer.setCurrentIndex(index);
    }

    public void start() {
        makeVisible();
        mMediaPlayer.start();
    }

    public void stop() {
        mMediaPlayer.stop();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void resume() {
        makeVisible();
        mMediaPlayer.resume();
    }

    public void restart() {
        makeVisible();
        mMediaPlayer.restart();
    }

    public void setVolume(float volume) {
        mMediaPlayer.setVolume(volume);
    }

    public float getVolume() {
        return mMediaPlayer.getVolume();
    }

    /**
     * Same effect as addStatusListener.
     */
    public void addListener(StatusListener listener) {
        mMediaPlayer.addStatusListener(listener);
    }

    public void removeListener(StatusListener listener) {
        mMediaPlayer.removeStatusListener(listener);
    }

    public Status getStatus() {
        return mMediaPlayer.getStatus();
    }

    public MediaItem getMediaItem() {
        return mMediaPlayer.getMediaItem();
    }

    public Presenter getPresenter() {
        return mMediaPlayer.getPresenter();
    }

    public void setPresenter(Presenter presenter) {
        mMediaPlayer.setPresenter(presenter);
    }

    public void setSideViewPresenter(SideViewPresenter sideViewPresenter) {
        mMediaPlayer.setSideViewPresenter(sideViewPresenter);
    }

    public SideViewPresenter getSideViewPresenter() {
        return mMediaPlayer.getSideViewPresenter();
    }

    public void setBoundsPresenter(BoundsPresenter boundsPresenter) {
        mMediaPlayer.setBoundsPresenter(boundsPresenter);
    }

    public BoundsPresenter getBoundsPresenter() {
        return mMediaPlayer.getBoundsPresenter();
    }

    public void setTouchEventsEnabled(boolean enabled) {
        mMediaPlayer.setTouchEventsEnabled(enabled);
    }

    public void setHandleKeyEvents(boolean handleKeyEvents) {
        mMediaPlayer.setHandleKeyEvents(handleKeyEvents);
    }

    public boolean dispatchKeyEvent(int keyCode, KeyEvent keyEvent) {
        return mMediaPlayer.dispatchKeyEvent(keyCode, keyEvent);
    }

    public void setResetOnBackPress(boolean resetOnBackPress) {
        mMediaPlayer.setResetOnBackPress(resetOnBackPress);
    }

    public void setMediaPlayerBackground(Drawable drawable) {
        mMediaPlayer.setMediaPlayerBackground(drawable);
    }

    public void setMediaPlayerBackgroundColor(int color) {
        mMediaPlayer.setMediaPlayerBackgroundColor(color);
    }

    @Override
    public void addStatusListener(StatusListener listener) {
        mMediaPlayer.addStatusListener(listener);
    }

    @Override
    public void removeStatusListener(StatusListener listener) {
        mMediaPlayer.removeStatusListener(listener);
    }

    @Override
    public void load(MediaItem item) {
        // Behaves exactly like play(item), including making the view visible.
        play(item);
    }

    @Override
    public void play() {
        makeVisible();
        mMediaPlayer.play();
    }

    @Override
    public MediaItem getCurrentItem() {
        return mMediaPlayer.getCurrentItem();
    }

    @Override
    public int getPosition() {
        // The position as an int, as returned by the implementation.
        return mMediaPlayer.getPosition();
    }

    @Override
    public void seekTo(int position) {
        mMediaPlayer.seekTo(position);
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isActive() {
        return mMediaPlayer.isActive();
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        mMediaPlayer.setAutoplay(autoplay);
    }

    @Override
    public SideViewPresenter getSideView() {
        return mMediaPlayer.getSideView();
    }

    @Override
    public MediaSessionCompat getMediaSession() {
        return mMediaPlayer.getMediaSession();
    }

    @Override
    public PlayerCapabilities getPlayerCapabilities() {
        return mMediaPlayer.getPlayerCapabilities();
    }

    @Override
    public AnimationController getAnalytics() {
        return mMediaPlayer.getAnalytics();
    }

    /* FullScreenable */

    public void addOnFullScreenModeChangedListener(FullScreenable.OnFullScreenModeChangedListener listener) {
        mMediaPlayer.addOnFullScreenModeChangedListener(listener);
    }

    public void removeOnFullScreenModeChangedListener(FullScreenable.OnFullScreenModeChangedListener listener) {
        mMediaPlayer.removeOnFullScreenModeChangedListener(listener);
    }

    public boolean isFullScreen() {
        return mMediaPlayer.isFullScreen();
    }

    public void setFullScreen(boolean fullscreen) {
        mMediaPlayer.setFullScreen(fullscreen);
    }

    @Override
    public void toggleFullScreen() {
        mMediaPlayer.toggleFullScreen();
    }

    /**
     * Carries the view's own super state plus the implementation's Bundle across recreation.
     */
    public static class SavedState extends BaseSavedState {
        private Bundle mediaPlayerState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Uses this class's loader to unparcel the Bundle. The read order matches
            // writeToParcel.
            mediaPlayerState = source.readBundle(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written after the super state, the order the Parcel constructor reads back.
            out.writeBundle(mediaPlayerState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
