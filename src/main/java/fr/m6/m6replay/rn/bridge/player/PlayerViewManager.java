/*
 * Exposes ReactMediaPlayerView to React Native as the native view named by REACT_CLASS. The JS
 * props flow in through the @ReactProp setters: a media JSON string is parsed by MediaItemParser
 * and handed to the view's play, volume is clamped, a command string drives playback, and
 * fullScreen is forwarded unchanged. Player status and full-screen changes flow back out as direct
 * events sent through ModulesHelper.emit. The command names are exported as view constants so JS
 * can read them and send them back as the command prop.
 */
package fr.m6.m6replay.rn.bridge.player;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.sollevia.common.util.DebugLog;

import fr.m6.m6replay.media.FullScreenable;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.rn.bridge.ModulesHelper;
import fr.m6.m6replay.rn.bridge.player.parser.MediaItemParser;

import java.io.StringReader;
import java.util.Map;

public class PlayerViewManager extends SimpleViewManager<ReactMediaPlayerView> {
    private static final String EVENT_STATUS_CHANGED = "onStatusChanged";

    private static final String EVENT_FULLSCREEN_MODE_CHANGED = "onFullScreenModeChanged";

    /**
     * Every name here is registered as a direct event in
     * getExportedCustomDirectEventTypeConstants, so a new event emitted below must also be added
     * to this array.
     */
    private static final String[] EVENTS = new String[]{
            EVENT_STATUS_CHANGED,
            EVENT_FULLSCREEN_MODE_CHANGED
    };

    /**
     * Payload keys of the two events; EVENT_PROP_FULLSCREEN and PROP_FULLSCREEN share the same
     * string but one is an outgoing event field and the other an incoming prop.
     */
    private static final String EVENT_PROP_STATUS = "status";

    private static final String EVENT_PROP_FULLSCREEN = "fullScreen";

    private static final String PROP_MEDIA = "media";

    private static final String PROP_VOLUME = "volume";

    private static final String PROP_COMMAND = "command";

    private static final String PROP_FULLSCREEN = "fullScreen";

    private static final String COMMAND_PLAY = "play";
    private static final String COMMAND_PAUSE = "pause";
    private static final String COMMAND_STOP = "stop";
    private static final String COMMAND_RESET = "reset";
    private static final String COMMAND_RELEASE = "release";

    private static final String REACT_CLASS = "RCTPlayer";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ReactMediaPlayerView createViewInstance(ThemedReactContext reactContext) {
        // The view is built from the Activity rather than the themed context: the current activity,
        // or while none is current, the host's activity that the themed context wraps. Returns null
        // only when there is no context.
        ReactMediaPlayerView view = null;
        if (reactContext != null) {
            view = new ReactMediaPlayerView(reactContext.getCurrentActivity() != null
                    ? reactContext.getCurrentActivity() : reactContext.getBaseContext());
        }
        return view;
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final ReactMediaPlayerView view) {
        // The view can be null here since createViewInstance returns null without a context.
        if (view != null) {
            view.addListener(new MediaPlayer.Listener() {
                @Override
                public void onStatusChanged(MediaPlayer.Status status) {
                    WritableMap rawEvent = new WritableNativeMap();
                    // The status is sent as its toString text, so JS compares against those
                    // strings.
                    rawEvent.putString(EVENT_PROP_STATUS, status.toString());
                    ModulesHelper.emit(reactContext, view, EVENT_STATUS_CHANGED, rawEvent);
                }
            });

            view.addOnFullScreenModeChangedListener(new FullScreenable.OnFullScreenModeChangedListener() {
                @Override
                public void onFullScreenModeChanged(boolean fullScreenEnabled) {
                    WritableMap rawEvent = new WritableNativeMap();
                    rawEvent.putBoolean(EVENT_PROP_FULLSCREEN, fullScreenEnabled);
                    ModulesHelper.emit(reactContext, view, EVENT_FULLSCREEN_MODE_CHANGED, rawEvent);
                }
            });
        }
    }

    @ReactProp(name = PROP_MEDIA)
    public void setMedia(ReactMediaPlayerView player, String media) {
        // A null media prop is ignored, and so is JSON that parseMediaItem cannot turn into an
        // item, since it returns null on failure; the player is left untouched in both cases.
        if (media != null) {
            MediaItem mediaItem = parseMediaItem(media);
            if (mediaItem != null) {
                player.play(mediaItem);
            }
        }
    }

    @ReactProp(name = PROP_VOLUME)
    public void setVolume(ReactMediaPlayerView player, float volume) {
        // Clamps into [0, 1]: 1.5 becomes 1, and -0.2 becomes 0.
        volume = Math.min(volume, 1f);
        volume = Math.max(volume, 0f);

        player.setVolume(volume);
    }

    @ReactProp(name = PROP_COMMAND)
    public void setCommand(ReactMediaPlayerView player, String command) {
        if (command != null) {
            // Null and unknown command strings match no case and do nothing.
            switch (command) {
                case COMMAND_PLAY:
                    // play resumes only from PAUSED; from any other status it calls start.
                    if (player.getStatus() == MediaPlayer.Status.PAUSED) {
                        player.resume();
                    } else {
                        player.start();
                    }
                    break;

                case COMMAND_PAUSE:
                    player.pause();
                    break;

                case COMMAND_STOP:
                    player.stop();
                    break;

                case COMMAND_RESET:
                    player.reset();
                    break;

                case COMMAND_RELEASE:
                    player.release();
                    break;
            }
        }
    }

    @ReactProp(name = PROP_FULLSCREEN)
    public void setFullScreen(ReactMediaPlayerView player, boolean fullScreen) {
        player.setFullScreen(fullScreen);
    }

    @Override
    public Map<String, Object> getExportedViewConstants() {
        // Each command name maps to itself, so JS reads the exact strings that setCommand switches
        // on.
        return MapBuilder.<String, Object>of(
                COMMAND_PLAY, COMMAND_PLAY,
                COMMAND_PAUSE, COMMAND_PAUSE,
                COMMAND_STOP, COMMAND_STOP,
                COMMAND_RESET, COMMAND_RESET,
                COMMAND_RELEASE, COMMAND_RELEASE
        );
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (String event : EVENTS) {
            // The registrationName equals the event name, so the JS prop handler has the same name
            // as the event, for example onStatusChanged.
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    private MediaItem parseMediaItem(String mediaJson) {
        MediaItem mediaItem = null;
        try {
            MediaItemParser parser = new MediaItemParser();
            // No response headers exist for a prop string, so null is passed; any parse exception
            // is logged and leaves mediaItem null.
            mediaItem = parser.parse(new StringReader(mediaJson), null);
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
        }

        return mediaItem;
    }
}
