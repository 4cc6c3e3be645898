/*
 * Binds the activity to MediaPlayerService from onStart and lets it go when the activity finishes,
 * lending the service a FrameLayoutPresenter over the activity content while connected. The
 * ServiceConnection callback stores the service, lets this class install its presenter, then
 * passes the connection on to registered MediaPlayerBinderListeners; disconnection notifies the
 * same listeners before the field is cleared. When the activity lets go, the service keeps playing
 * in a WindowPresenter if overlays are allowed, otherwise it is paused. Pause and resume follow
 * the activity lifecycle, key events reach the service first, and subclasses learn through
 * updateContentVisibility whether their own content should show beneath a full-screen player.
 */
package fr.m6.m6replay.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.obnomex.shared.mobile.activity.BaseInitializedActivity;

import fr.m6.m6replay.manager.AppManager;
import fr.m6.m6replay.media.FullScreenable;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.presenter.ActivityPresenter;
import fr.m6.m6replay.media.presenter.FrameLayoutPresenter;
import fr.m6.m6replay.media.presenter.Presenter;
import fr.m6.m6replay.media.presenter.WindowPresenter;
import fr.m6.m6replay.media.service.MediaPlayerBinderClient;
import fr.m6.m6replay.media.service.MediaPlayerBinderListener;
import fr.m6.m6replay.media.service.MediaPlayerService;
import fr.m6.m6replay.util.SettingsCompat;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An activity that takes care of {@link fr.m6.m6replay.media.service.MediaPlayerService}
 * initialization, and {@link fr.m6.m6replay.media.presenter.ActivityPresenter}, swapping services'
 * presenters and show/hiding them when the app moves to background.<br>
 *
 */
public class MediaPlayerServiceActivity extends BaseInitializedActivity
        implements FullScreenable.OnFullScreenModeChangedListener,
                   Presenter.OnVisibilityChangedListener, MediaPlayerBinderClient,
                   MediaPlayerBinderListener {

    private MediaPlayerService mMediaPlayerService;
    private ServiceConnection mConnection;
    /**
     * True only while bindService has succeeded; it stops onStart from binding twice and keeps
     * unbindService from running when nothing is bound.
     */
    private boolean mBound = false;
    /**
     * Copy-on-write, so listeners can add or remove themselves from inside a callback without
     * breaking the loops that notify them.
     */
    private final CopyOnWriteArrayList<MediaPlayerBinderListener> mMediaPlayerBinderListeners =
            new CopyOnWriteArrayList<>();

    public MediaPlayerServiceActivity() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Cast the IBinder and get the MediaPlayerService instance
                MediaPlayerService.Binder binder = (MediaPlayerService.Binder) service;
                mMediaPlayerService = binder.getService();
                // The activity installs its presenter before any listener hears of the service, so
                // listeners find it already in place.
                MediaPlayerServiceActivity.this.onServiceConnected(mMediaPlayerService);

                // The loop walks a snapshot, so the contains check skips a listener that an
                // earlier listener's callback removed during this same loop.
                for (MediaPlayerBinderListener listener : mMediaPlayerBinderListeners) {
                    if (mMediaPlayerBinderListeners.contains(listener)) {
                        listener.onServiceConnected(mMediaPlayerService);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Only the listener notices and the presenter hand-off run here; mBound keeps its
                // value, so a later unBind still calls unbindService.
                disconnectService();
            }
        };
    }

    @Override
    public void continueCreate(Bundle savedInstanceState) {
        super.continueCreate(savedInstanceState);

        // Set the window format to translucent
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bind();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // A finishing activity unbinds at stop rather than waiting for onDestroy; unBind checks
        // mBound, so the call in onDestroy then does nothing.
        if (isFinishing()) {
            // Unbind as soon as possible
            unBind();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The service is null until the connection callback arrives, which can come after the
        // first onResume; onServiceConnected then calls resume itself.
        if (mMediaPlayerService != null) {
            mMediaPlayerService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaPlayerService != null) {
            mMediaPlayerService.resume();
        }
    }

    private void bind() {
        if (!mBound) {
            mBound = bindService(new Intent(this, MediaPlayerService.class), mConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    private void unBind() {
        if (mBound) {
            // The listeners and the presenter hand-off must run while the service reference is
            // still set, before unbinding drops it.
            disconnectService();

            // Unbind from the service
            unbindService(mConnection);
            mBound = false;
        }
    }

    private void disconnectService() {
        for (MediaPlayerBinderListener listener : mMediaPlayerBinderListeners) {
            if (mMediaPlayerBinderListeners.contains(listener)) {
                listener.onServiceDisconnected(mMediaPlayerService);
            }
        }

        // Listeners are told first and the activity's own hand-off comes last; the field is then
        // cleared, so getMediaPlayerService returns null afterwards.
        onServiceDisconnected(mMediaPlayerService);
        mMediaPlayerService = null;
    }

    @Override
    public void onServiceConnected(MediaPlayerService mediaPlayerService) {
        FrameLayoutPresenter presenter = new FrameLayoutPresenter(this,
                (FrameLayout) findViewById(android.R.id.content));
        // Add a FrameLayoutPresenter that takes over the activity
        presenter.addOnVisibilityChangedListener(this);
        presenter.addOnFullScreenModeChangedListener(this);

        // On phones the presenter may relax the screen orientation while it is visible, within the
        // allowed configuration value.
        if (!AppManager.getInstance().isTablet()) {
            presenter.setRelaxOrientationWhenVisible(true);
            presenter.setAllowedConfigurations(13);
        }
        mediaPlayerService.setPresenter(presenter);

        MediaPlayer.Status status = mediaPlayerService.getStatus();

        // A player that is already paused or playing becomes visible in this activity at once; an
        // idle one stays hidden.
        if (status == MediaPlayer.Status.PAUSED || status == MediaPlayer.Status.PLAYING) {
            // make the presenter visible
            presenter.show();
        }

        // Start & Resume the MediaPlayerService
        mediaPlayerService.start();
        mediaPlayerService.resume();
    }

    @Override
    public void onServiceDisconnected(MediaPlayerService mediaPlayerService) {
        if (mediaPlayerService != null) {
            // Remove the currently used presenter
            Presenter presenter = mediaPlayerService.getPresenter();

            if (presenter != null) {
                // Only a presenter owned by this activity is taken back; if another activity has
                // installed its own, that presenter is left untouched.
                if (presenter instanceof ActivityPresenter
                        && ((ActivityPresenter) presenter).getActivity() == this) {

                    presenter.removeOnVisibilityChangedListener(this);
                    presenter.removeOnFullScreenModeChangedListener(this);

                    // With the overlay permission the service moves to a WindowPresenter, so
                    // playback can go on after the activity is gone; without it the player is
                    // paused and left with no presenter.
                    if (SettingsCompat.canDrawOverlays(this)) {
                        mediaPlayerService.setPresenter(new WindowPresenter(mediaPlayerService));
                    } else {
                        // There is no way to keep the player, so destroy it.
                        mediaPlayerService.pause();
                        mediaPlayerService.setPresenter(null);
                    }
                }
            }
        }
    }

    /**
     * A getter for the {@link MediaPlayerService}
     *
     * @return the activity's associated {@link MediaPlayerService}
     */
    @Override
    public MediaPlayerService getMediaPlayerService() {
        return mMediaPlayerService;
    }

    @Override
    public void addListener(MediaPlayerBinderListener listener) {
        // A duplicate registration is ignored, and a listener added after the service connected is
        // told at once so it does not miss the event.
        if (!mMediaPlayerBinderListeners.contains(listener)) {
            mMediaPlayerBinderListeners.add(listener);

            if (mMediaPlayerService != null) {
                listener.onServiceConnected(mMediaPlayerService);
            }
        }
    }

    @Override
    public void removeListener(MediaPlayerBinderListener listener) {
        // onServiceDisconnected is sent only if the listener was registered and the service is
        // connected, so each connected notice gets one matching disconnected notice.
        if (mMediaPlayerBinderListeners.remove(listener) && mMediaPlayerService != null) {
            listener.onServiceDisconnected(mMediaPlayerService);
        }
    }

    @Override
    public boolean interceptKeyUp(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The service gets the key first; the base activity sees it only when the service is
        // absent or does not consume it.
        return (mMediaPlayerService != null && mMediaPlayerService.dispatchKeyEvent(keyCode, event))
                || super.interceptKeyUp(event);
    }

    @Override
    public boolean interceptKeyDown(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return (mMediaPlayerService != null && mMediaPlayerService.dispatchKeyEvent(keyCode, event))
                || super.interceptKeyDown(event);
    }

    /**
     * Hook for subclasses: true means their own content should show, and false means a full-screen
     * player covers it.
     */
    protected void updateContentVisibility(boolean visible) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Content hides only when the player is both full screen and visible. Full screen and
        // visible gives false, while a hidden player gives true in either mode.
        updateContentVisibility(!(mMediaPlayerService != null && mMediaPlayerService.isFullScreen()) || !isVisible);
    }

    @Override
    public void onFullScreenModeChanged(boolean fullScreen) {
        boolean servicePresenterShown =
                mMediaPlayerService != null && mMediaPlayerService.getPresenter() != null && mMediaPlayerService.getPresenter().isVisible();
        // The same rule from the other side: entering full screen hides content only if the
        // service presenter is visible, and leaving full screen always shows content.
        updateContentVisibility(!fullScreen || !servicePresenterShown);
    }
}
