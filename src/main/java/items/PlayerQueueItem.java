package items;

import android.net.Uri;

import ad.playback.ReplayPlayer;
import app.config.sources.RemoteConfig;
import app.heartbeat.HeartbeatTracker;
import app.loader2.ContentLoader;
import app.loader2.ReplayLoader;
import app.loader2.ReplaySource;
import app.playback.MediaPlayerController;
import app.player.plugin.PlayerPlugin;
import app.player4.PlayerAttachable;
import app.resource.UriResource;
import com.npaw.youbora.lib6.plugin.Plugin;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.control.widget.LegacyTouchClipControl;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.NextMedia;
import kotlin.Unit;

import java.util.List;

/**
 * The legacy replay item's queue item (written from its one creator, `ReplayMediaItem`): plays the media
 * unit from its start position, shows the legacy clip control with the unit and the next media,
 * hands the Youbora plugin to the player's session, and runs the replay heartbeat of the skip-intro
 * source when one was started, as the live one (`LivePlayer`) does.
 */
public final class PlayerQueueItem extends ReplayPlayer {
    public final NextMedia nextMedia;
    public ReplaySource source;
    public final Plugin youbora;
    public final RemoteConfig playerConfig;
    /** Set when playback resumes from the clip's saved position. */
    public boolean resume;
    /** Where the first start begins (ms). */
    public long startPosition;

    public PlayerQueueItem(SplashDescriptor splashDescriptor, MediaUnit mediaUnit, NextMedia nextMedia, ReplaySource source, Plugin youbora, RemoteConfig playerConfig) {
        super(splashDescriptor, mediaUnit);
        this.nextMedia = nextMedia;
        this.source = source;
        this.youbora = youbora;
        this.playerConfig = playerConfig;
    }

    @Override
    public List<PlayerAttachable> createPlugins() {
        List<PlayerAttachable> result = super.createPlugins();
        ReplaySource session = source;
        if (session != null) {
            Uri uri = mediaUnit.getUri();
            ContentLoader<?, ?> contentLoader = new ReplayLoader(session, session.userId, session.userType, session.mediaId, session.duration,
                    session.clipType, session.title, session.expiresAt, session.serviceName, uri != null ? uri.toString() : null, null);
            contentLoader.startWorker();
            contentLoader.callback = this;
            result.add(new HeartbeatTracker(contentLoader));
        }
        // The source goes to one loader only.
        source = null;
        return result;
    }

    @Override
    public void attachListeners() {
        MediaPlayerController mediaPlayerController = getController();
        Player2<UriResource> player = getPlayer();
        if (mediaPlayerController != null && player != null) {
            ((MediaFragment) mediaPlayerController).showPlayerControl(LegacyTouchClipControl.class, this, player, control -> {
                control.setMediaUnit(mediaUnit, nextMedia);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void start() {
        if (youbora != null) {
            PlayerPlugin session = getSession();
            if (session != null) {
                session.attach(youbora);
            }
        }
        if (startPosition > 0) {
            resumePosition = startPosition;
            startPosition = 0;
        }
        super.start();
    }
}
