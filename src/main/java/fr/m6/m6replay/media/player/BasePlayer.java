/*
 * Base implementation shared by players. It holds the resource, status, error, source and speed,
 * keeps status and position listeners and a plugin list, and drives position updates with a
 * Handler message that reposts itself every second. setStatus is the hub: it notifies status
 * listeners, toggles keep-screen-on, and starts or stops the position tick, which
 * addPositionListener and removePositionListener also adjust. Subclasses supply the view, the
 * playback speed handling and the player name.
 */
package fr.m6.m6replay.media.player;

import android.os.Handler;
import android.os.Message;

import events.PlayerEventCallback;
import app.resource.MediaSourceItem;
import tracking.PlayerTracker;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePlayer<ResourceType extends MediaSourceItem> implements Player2<ResourceType> {
    private static final int MESSAGE_UPDATE_PROGRESS = 1;
    public ResourceType resource;
    public float playbackSpeed = 1.0f;
    public PlayerState.Source source;
    public PlayerState.Error error;

    //region Position updates
    public final Handler handler;
    public final ArrayList<Player2.PlayerPlugin> plugins;
    /**
     * Copy-on-write lists let listeners add or remove themselves while they are being notified.
     */
    public final CopyOnWriteArrayList<PlayerState.StatusListener> statusListeners;
    public final CopyOnWriteArrayList<PlayerState.PositionListener> positionListeners;

    public PlayerState.Status status;

    public final PlayerTracker tracker;

    public BasePlayer(){
        // The Callback constructor binds the handler to the constructing thread's Looper, so a
        // player must be built on a thread with a Looper, and position listeners are called on
        // that thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_UPDATE_PROGRESS:
                        final long position = getCurrentPosition();
                        for (PlayerState.PositionListener listener : positionListeners) {
                            listener.onPositionChanged(BasePlayer.this, position);
                        }
                        // Each tick schedules the next one 1000 ms later, so updates continue
                        // until the message is removed by a non-playing status, by the last
                        // listener leaving, or by reset.
                        handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PROGRESS, 1000);
                        return true;
                }
                return false;
            }
        });

        plugins = new ArrayList<>();
        statusListeners = new CopyOnWriteArrayList<>();
        positionListeners = new CopyOnWriteArrayList<>();

        status = PlayerState.Status.STOPPED;
        tracker = new PlayerTracker(this, new PlayerEventCallback(this, 5));
    }
    //endregion

    //region Player Control Implementation
    public abstract String getPlayerName();

    /**
     * Reset whole Player
     */
    @Override
    public void reset() {
        // Pending ticks and all listeners are cleared, but registered plugins are kept.
        stop();
        this.resource = null;

        handler.removeCallbacksAndMessages(null);
        statusListeners.clear();
        positionListeners.clear();
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public final PlaybackControls.ControlsPlugin getControlsPlugin() {
        return findPlugin(PlaybackControls.ControlsPlugin.class);
    }

    @Override
    public final void addStatusListener(PlayerState.StatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    @Override
    public final void removeStatusListener(PlayerState.StatusListener listener) {
        statusListeners.remove(listener);
    }

    @Override
    public final void removePositionListener(PlayerState.PositionListener listener) {
        positionListeners.remove(listener);
        if (positionListeners.size() == 0) {
            handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
        }
    }

    public final void setStatus(PlayerState.Status status) {
        // Repeated statuses are ignored, so listeners see each change once and the tick is not
        // restarted.
        if (status == this.status) {
            return;
        }

        this.status = status;

        switch (status) {
            case PLAYING:
            case PAUSED:
                // Both PLAYING and PAUSED keep the tick running, guarded so that only one message
                // is pending; every other status stops it.
                if (positionListeners.size() > 0
                        && !handler.hasMessages(MESSAGE_UPDATE_PROGRESS)) {
                    handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);
                }
                break;
            default:
                handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
                break;
        }

        for (PlayerState.StatusListener listener : statusListeners) {
            listener.onStatusChanged(this, status);
        }

        // The screen stays on for every status except PAUSED.
        getView().setKeepScreenOn(status != PlayerState.Status.PAUSED);
    }

    public final void addPlugin(Player2.PlayerPlugin plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    @Override
    public final <T extends Player2.PlayerPlugin> T findPlugin(Class<T> pluginCls) {
        // Find in plugins
        Player2.PlayerPlugin plugin = null;
        // Registered plugins take precedence over the player itself: the first one of the
        // requested type in insertion order is returned, else the player when it implements the
        // type, else null.
        for (Player2.PlayerPlugin pl : plugins) {
            if (pluginCls.isInstance(pl)) {
                plugin = pl;
                break;
            }
        }
        if (plugin != null) {
            return pluginCls.cast(plugin);
        }
        // Find in current object
        return (pluginCls.isInstance(this) ? pluginCls.cast(this) : null);
    }

    @Override
    public final <T extends PlayerState.PlayerPluginType> T getPlugin(Class<T> pluginCls) {
        return findPlugin(pluginCls);
    }
    //endregion

    //region Getters & Setters
    @Override
    public final float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public final void setPlaybackSpeed(float playbackSpeed) {
        // applyPlaybackSpeed runs only on a real change of value.
        if (this.playbackSpeed != playbackSpeed) {
            this.playbackSpeed = playbackSpeed;
            applyPlaybackSpeed(playbackSpeed);
        }
    }
    //endregion

    //region Custom methods
    public abstract void applyPlaybackSpeed(float playbackSpeed);

    @Override
    final public void addPositionListener(PlayerState.PositionListener listener) {
        if (!positionListeners.contains(listener)) {
            positionListeners.add(listener);

            // Only the first listener starts the tick, and only while PLAYING; when added in
            // PAUSED, the listener waits for the next status change.
            if (positionListeners.size() == 1 && status == PlayerState.Status.PLAYING) {
                handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);
            }
        }
    }

    @Override
    public void setResource(ResourceType item) {
        this.resource = item;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final ResourceType getResource() {
        return resource;
    }

    @Override
    public final void prepare() {
        // prepare only starts the tracker here.
        tracker.start();
    }

    @Override
    public final PlayerState.Error getError() {
        return error;
    }

    @Override
    public final PlayerState.Source getSource() {
        return source;
    }

    @Override
    public long getBufferedDuration() {
        // Zero defaults for subclasses that don't report buffering or video size.
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }
    //endregion
}
