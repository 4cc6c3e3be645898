/*
 * Playback contract every player exposes: control calls, the resource to play, a controls plugin
 * and a view, plus a helper that builds replay reporters for a media unit.
 */
package fr.m6.m6replay.media.player;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.player4.LegacyReplayReporterFactory;
import app.player4.PlayerAttachable;
import app.player4.PlayerStateHolder;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.MediaUnit;

import app.resource.MediaSourceItem;

public interface PlaybackControls<ResourceType extends MediaSourceItem> {
    void seekTo(long time);
    void play();
    void pause();
    void stop();
    void reset();
    void release();

    void setResource(ResourceType item);

    void prepare();

    interface ControlsPlugin extends Player2.PlayerPlugin { }

    ControlsPlugin getControlsPlugin();

    ResourceType getResource();

    void setPlaybackSpeed(float playbackSpeed);

    /**
     * The reporters of every replay reporter factory registered at start-up for the media unit.
     */
    static List<PlayerAttachable> create(MediaUnit mediaUnit, Service service, boolean isLive) {
        // One reporter is created per registered factory, in registry order; when there is no
        // factory list the result is an empty list, never null.
        List<PlayerAttachable> reporters = new ArrayList<>();
        ArrayList<LegacyReplayReporterFactory> factories = PlayerStateHolder.replayRegistry.factories;
        if (factories != null) {
            for (LegacyReplayReporterFactory factory : factories) {
                reporters.add(factory.createReporter(mediaUnit, service, isLive));
            }
        }
        return reporters;
    }

    View getView();
}
