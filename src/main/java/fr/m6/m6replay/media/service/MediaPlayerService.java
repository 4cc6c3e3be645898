package fr.m6.m6replay.media.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;

import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.MediaPlayerImpl;
import fr.m6.m6replay.media.anim.bounds.BoundsPresenter;
import fr.m6.m6replay.media.anim.sideview.SideViewPresenter;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.media.presenter.Presenter;
import fr.m6.m6replay.media.presenter.WindowPresenter;
import fr.m6.m6replay.service.AbstractBoundService;
import fr.m6.m6replay.util.ContextWrapperUtils;

import toothpick.Toothpick;

/**
 * Bound service that wraps one MediaPlayerImpl and forwards MediaPlayer calls to it. mMediaPlayer
 * is null after onDestroy, so callers must not use the service after that.
 */
public class MediaPlayerService extends AbstractBoundService implements MediaPlayer, Presenter.OnVisibilityChangedListener {
    public class Binder extends android.os.Binder {

    }

    public IBinder mBinder = new Binder();

    public MediaPlayerImpl mMediaPlayer;
    public boolean mIsViewCreated;

    /**
     * Media player state saved when the service is destroyed.
     */
    public static Bundle sStateBundle;

    public static LayoutInflater.Factory2 sLayoutInflaterFactory;

    public MediaPlayerService() {
    }

    /**
     * @param factory LayoutInflater2 to set in the MPS context
     */
    public static void setInflaterFactory(LayoutInflater.Factory2 factory) {
        sLayoutInflaterFactory = factory;
    }

    @Override
    public void attachBaseContext(Context base) {
        // LayoutInflater.from(this) in makeVisible reads from this wrapped context.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    public Presenter getPresenter() {
        return mMediaPlayer.getPresenter();
    }

    public void makeVisible() {
        if (!mIsViewCreated) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // An inflater accepts Factory2 only once, so one that already has a factory keeps it.
            // A null sLayoutInflaterFactory leaves inflation unchanged.
            if (inflater.getFactory2() == null && sLayoutInflaterFactory != null) {
                LayoutInflaterCompat.setFactory2(inflater, sLayoutInflaterFactory);
            }

            View view = mMediaPlayer.onCreateView(inflater, null /*container*/);
            // The view is inflated once and stays until onDestroyView clears this flag.
            mIsViewCreated = true;

            Presenter presenter = mMediaPlayer.getPresenter();
            // With no presenter, a floating window is created only when overlays are allowed.
            // Otherwise the presenter stays null and nothing is shown.
            if (presenter == null) {
                boolean canDrawOverlays;
                // Before API 23 the overlay right is a plain manifest permission, so a package
                // permission check takes the place of Settings.canDrawOverlays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canDrawOverlays = Settings.canDrawOverlays(this);
                } else {
                    canDrawOverlays = getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                }

                if (canDrawOverlays) {
                    presenter = new WindowPresenter(view);
                    // Registering here lets a hidden window trigger the view teardown in
                    // onVisibilityChanged.
                    mMediaPlayer.setPresenter(presenter);

                    ((WindowPresenter) presenter).addOnVisibilityChangedListener(this);
                }
            } else {
                presenter.setView(view);
            }
        }
        // This also runs when the view already exists, so a repeat call only re-shows a hidden
        // presenter.
        Presenter p = mMediaPlayer.getPresenter();
        if (p != null && !p.isVisible()) {
            mMediaPlayer.getPresenter().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mMediaPlayer != null) {
            if (mMediaPlayer.getPresenter() != null) {
                mMediaPlayer.getPresenter().hide();
            }
            // Playback is paused and audio focus released before stop. State is saved after stop,
            // so the bundle holds the stopped player's state.
            mMediaPlayer.pause();
            mMediaPlayer.mAudioFocusManager.abandonAudioFocus();
            mMediaPlayer.stop();

            sStateBundle = new Bundle();
            mMediaPlayer.onSaveInstanceState(sStateBundle);

            if (mIsViewCreated) {
                mIsViewCreated = false;
                mMediaPlayer.onDestroyView();
            }

            // onConfigurationChanged checks this null to skip a destroyed player.
            mMediaPlayer = null;
        }

        // The scope is closed only after the player has been released.
        Toothpick.closeScope(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mMediaPlayer != null) {
            Presenter presenter = mMediaPlayer.getPresenter();
            if (presenter != null) {
                mMediaPlayer.onConfigurationChanged(presenter, newConfig);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Posting runs the teardown after the hide callback returns. The flag check keeps
        // onDestroyView from running twice if onDestroy already ran it.
        if (!visible) {
            // Destroy the view once the presenter is hidden
            mMediaPlayer.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsViewCreated) {
                        mIsViewCreated = false;
                        mMediaPlayer.onDestroyView();
                    }
                }
            });
        }
    }

    @Override
    public MediaItem getMediaItem() {
        return mMediaPlayer.getMediaItem();
    }

    @Override
    public Status getStatus() {
        return mMediaPlayer.getStatus();
    }

    @Override
    public void play(MediaItem item) {
        // makeVisible runs first so the view and presenter exist before playback begins.
        makeVisible();
        mMediaPlayer.play(item);
    }

    @Override
    public void start() {
        // Calls in any status other than STOPPED are ignored.
        if (mMediaPlayer.getStatus() == Status.STOPPED) {
            makeVisible();
            mMediaPlayer.start();
        }
    }

    @Override
    public void restart() {
        // Ignored in EMPTY status.
        if (mMediaPlayer.getStatus() != Status.EMPTY) {
            makeVisible();
            mMediaPlayer.restart();
        }
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void addListener(Listener listener) {
        mMediaPlayer.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mMediaPlayer.removeListener(listener);
    }

    @Override
    public int getCurrentIndex() {
        return mMediaPlayer.getCurrentIndex();
    }

    @Override
    public SideViewPresenter getSideViewPresenter() {
        return mMediaPlayer.getSideViewPresenter();
    }

    @Override
    public BoundsPresenter getBoundsPresenter() {
        return mMediaPlayer.getBoundsPresenter();
    }

    @Override
    public boolean isFullScreen() {
        return mMediaPlayer.isFullScreen();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mMediaPlayer.setFullScreen(fullScreen);
    }

    @Override
    public void toggleFullScreen() {
        mMediaPlayer.toggleFullScreen();
    }

    @Override
    public void setCurrentIndex(int index) {
        makeVisible();
        mMediaPlayer.setCurrentIndex(index);
    }

    @Override
    public void reset() {
        mMediaPlayer.reset();
    }
}
