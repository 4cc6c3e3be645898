/*
 * Runs a MediaPlayerImpl inside a bound Android service so that playback does not depend on a
 * single screen, and forwards nearly every player call to it. Clients bind, reach the service
 * through Binder.getService, and then call play, start, resume and similar methods. Those methods
 * first run makeVisible, which inflates the player view once and attaches it to a presenter,
 * creating an overlay WindowPresenter when none is set and overlay drawing is allowed. On destroy
 * the player's state is saved into the static sStateBundle, and the next instance's onCreate
 * restores from it. When the window presenter reports it is hidden, the view is torn down on the
 * player's handler, and makeVisible recreates it later.
 */
package fr.m6.m6replay.media.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;

import app.animation2.AnimationController;
import capabilities.PlayerCapabilities;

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

public class MediaPlayerService extends AbstractBoundService implements MediaPlayer, Presenter.OnVisibilityChangedListener {
    /**
     * Returned from onBind so that clients bound in the same process can cast it and reach the
     * service instance directly.
     */
    public class Binder extends android.os.Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    public IBinder mBinder = new Binder();

    public MediaPlayerImpl mMediaPlayer;
    /**
     * True between onCreateView in makeVisible and the matching onDestroyView; it guards against
     * inflating twice or destroying a view that does not exist.
     */
    public boolean mIsViewCreated;

    /**
     * Media player state saved when the service is destroyed.
     */
    public static Bundle sStateBundle;

    /**
     * Installed on the service's LayoutInflater before the player view is inflated, and only when
     * that inflater has no Factory2 yet; it is static so it can be set before the service is
     * created.
     */
    public static LayoutInflater.Factory2 sLayoutInflaterFactory;

    public MediaPlayerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opens a child scope under the application scope, keyed by this service, which onDestroy
        // closes. The player is then restored from the state a previous instance saved, or from
        // null on the first creation.
        mMediaPlayer = new MediaPlayerImpl(this, Toothpick.openScopes(getApplication(), this), true);
        mMediaPlayer.onCreate(sStateBundle);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * @param factory LayoutInflater2 to set in the MPS context
     */
    public static void setInflaterFactory(LayoutInflater.Factory2 factory) {
        sLayoutInflaterFactory = factory;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The wrapped context becomes the service's base context, and the inflater in makeVisible
        // is built from it.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    public Presenter getPresenter() {
        return mMediaPlayer.getPresenter();
    }

    /**
     * On the first call this inflates the player view and attaches it to a presenter; every call
     * then shows the presenter if it is hidden. Each method that starts or changes playback calls
     * this first.
     */
    public void makeVisible() {
        if (!mIsViewCreated) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // A LayoutInflater accepts only one Factory2, so an existing factory is left in place.
            if (inflater.getFactory2() == null && sLayoutInflaterFactory != null) {
                LayoutInflaterCompat.setFactory2(inflater, sLayoutInflaterFactory);
            }

            // The view is inflated without a parent; the presenter decides where it is placed.
            View view = mMediaPlayer.onCreateView(inflater, null /*container*/);
            mIsViewCreated = true;

            Presenter presenter = mMediaPlayer.getPresenter();
            // With no presenter set, a window overlay is used, but only when the app may draw over
            // other apps.
            if (presenter == null) {
                boolean canDrawOverlays;
                // From API 23 the overlay right is a runtime setting checked through
                // Settings.canDrawOverlays; older versions grant it through the manifest
                // permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canDrawOverlays = Settings.canDrawOverlays(this);
                } else {
                    canDrawOverlays = getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                }

                // Without overlay rights no presenter is created, so the view is inflated but
                // never shown and the final show step is skipped.
                if (canDrawOverlays) {
                    // Registering this service as a listener lets onVisibilityChanged destroy the
                    // view once the window is hidden.
                    presenter = new WindowPresenter(view);
                    mMediaPlayer.setPresenter(presenter);

                    ((WindowPresenter) presenter).addOnVisibilityChangedListener(this);
                }
            } else {
                // A presenter set from outside only receives the newly inflated view.
                presenter.setView(view);
            }
        }
        Presenter p = mMediaPlayer.getPresenter();
        if (p != null && !p.isVisible()) {
            mMediaPlayer.getPresenter().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The order matters here. The presenter is hidden and playback is paused and stopped
        // before the state is saved, so the bundle reflects a stopped player. The view is
        // destroyed only after saving.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.getPresenter() != null) {
                mMediaPlayer.getPresenter().hide();
            }
            mMediaPlayer.pause();
            mMediaPlayer.getMAudioFocusManager().play();
            mMediaPlayer.stop();

            // A fresh bundle replaces any earlier saved state, and the next onCreate restores from
            // it.
            sStateBundle = new Bundle();
            mMediaPlayer.onSaveInstanceState(sStateBundle);

            if (mIsViewCreated) {
                mIsViewCreated = false;
                mMediaPlayer.onDestroyView();
            }

            mMediaPlayer = null;
        }

        // Closes the scope opened in onCreate.
        Toothpick.closeScope(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Configuration changes reach the player only while a presenter exists, that is, once a
        // window or an external presenter holds the view.
        if (mMediaPlayer != null) {
            Presenter presenter = mMediaPlayer.getPresenter();
            if (presenter != null) {
                mMediaPlayer.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Posting defers destruction until the current visibility callback has returned. The flag
        // check inside the Runnable skips the work if the view was already destroyed.
        if (!visible) {
            // Destroy the view once the presenter is hidden
            mMediaPlayer.getHandler().post(new Runnable() {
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

    public MediaItem getMediaItem() {
        return mMediaPlayer.getMediaItem();
    }

    @Override
    public Status getStatus() {
        return mMediaPlayer.getStatus();
    }

    public void play(MediaItem item) {
        makeVisible();
        mMediaPlayer.play(item);
    }

    public void start() {
        // Only a STOPPED player is started. In any other state the call does nothing, and the view
        // is not shown either.
        if (mMediaPlayer.getStatus() == Status.STOPPED) {
            makeVisible();
            mMediaPlayer.start();
        }
    }

    public void restart() {
        // Ignored while no item is loaded (EMPTY).
        if (mMediaPlayer.getStatus() != Status.EMPTY) {
            makeVisible();
            mMediaPlayer.restart();
        }
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    public void addListener(StatusListener listener) {
        mMediaPlayer.addStatusListener(listener);
    }

    public void removeListener(StatusListener listener) {
        mMediaPlayer.removeStatusListener(listener);
    }

    public int getCurrentIndex() {
        return mMediaPlayer.getCurrentIndex();
    }

    public SideViewPresenter getSideViewPresenter() {
        return mMediaPlayer.getSideViewPresenter();
    }

    public BoundsPresenter getBoundsPresenter() {
        return mMediaPlayer.getBoundsPresenter();
    }

    public boolean isFullScreen() {
        return mMediaPlayer.isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        mMediaPlayer.setFullScreen(fullScreen);
    }

    @Override
    public void toggleFullScreen() {
        mMediaPlayer.toggleFullScreen();
    }

    public void setCurrentIndex(int index) {
        // Changing the index shows the player first, as the play methods do.
        makeVisible();
        mMediaPlayer.setCurrentIndex(index);
    }

    public void reset() {
        mMediaPlayer.reset();
    }

    public void setPresenter(Presenter presenter) {
        mMediaPlayer.setPresenter(presenter);
    }

    public void setSideViewPresenter(SideViewPresenter sideViewPresenter) {
        mMediaPlayer.setSideViewPresenter(sideViewPresenter);
    }

    public void resume() {
        makeVisible();
        mMediaPlayer.resume();
    }

    public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
        return mMediaPlayer.dispatchKeyEvent(keyCode, event);
    }

    @Override
    public void pause() {
        // Unlike play and resume, the pause, stop and seek calls leave the view untouched.
        mMediaPlayer.pause();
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
        // Loading starts playback at once through play(item), which also shows the view.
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
        return mMediaPlayer.getPosition();
    }

    @Override
    public void seekTo(int position) {
        mMediaPlayer.seekTo(position);
    }

    @Override
    public void release() {
        mMediaPlayer.release();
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
}
