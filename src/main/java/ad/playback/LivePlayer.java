/*
 * Plays a live stream unit with status polling, automatic retry and optional session tracking. A
 * LiveStatusChecker runs while the item plays and stops on pause or stop. When it reports the
 * stream is not live, the media player loads a new live item for the same service. Plugins always
 * include the unit's reporters, and a heartbeat tracker backed by a live content loader is added
 * for authenticated users when the skip-intro flag is on.
 */
package ad.playback;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;
import app.config.sources.RemoteConfig;
import fr.m6.m6replay.media.control.LiveControl;
import app.playback.MediaPlayerController;
import player.content.LiveDrmMetaData;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.item.LiveMediaItem;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;
import fr.m6.m6replay.util.Origin;
import player.PlayerComponent;
import app.identity.IdentityStrategyHolder;
import com.npaw.youbora.lib6.plugin.Plugin;
import live.LiveStatusChecker;
import app.loader2.ContentLoader;
import app.loader2.LiveLoader;
import app.loader2.LiveSource;
import app.player4.PlayerAttachable;
import fr.m6.m6replay.media.reporter.LiveUnitReporterFactory;
import kotlin.Unit;
import app.resource.MediaSourceItem;
import app.resource.UriResource;
import app.player.plugin.PlayerPlugin;
import app.heartbeat.HeartbeatTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LivePlayer extends BasePlayer {

    public final PlayableLiveUnit liveUnit;
    public final Plugin config;
    /**
     * Given to the LiveLoader in createPlugins() and set to null there afterwards.
     */
    public LiveSource session;
    public final Origin origin;
    public final LiveStatusChecker pollTimer;
    public final RemoteConfig featureFlags;

    public LivePlayer(SplashDescriptor splashDescriptor, PlayableLiveUnit unit, LiveSource newSession, Plugin config, Origin origin, RemoteConfig featureFlags, Asset.Protection protection) {
        super(splashDescriptor);
        this.liveUnit = unit;
        session = newSession;
        this.config = config;
        this.origin = origin;
        this.featureFlags = featureFlags;
        // The checker is built with the unit's service, a two-minute value and the asset
        // protection.
        this.pollTimer = new LiveStatusChecker(unit.getService(), TimeUnit.MINUTES.toMillis(2L), protection) {
            @Override
            public final void onLiveStatus(Object isLive) {
                // Only an explicit FALSE triggers a reload; TRUE or any other value is ignored.
                if ((Boolean) isLive == Boolean.FALSE) {
                    MediaPlayer mediaPlayer = LivePlayer.this.getMediaPlayer();

                    if (mediaPlayer != null) {
                        mediaPlayer.load(new LiveMediaItem(LivePlayer.this.liveUnit.getService(), LivePlayer.this.origin));
                    }
                }
            }
        };
    }

    @Override
    public final List<PlayerAttachable> createPlugins() {
        List<PlayerAttachable> result = new ArrayList<>();
        // The live unit reporters are always added, whatever the flags.
        result.addAll(LiveUnitReporterFactory.INSTANCE.create(liveUnit.getService(), liveUnit));

        if (getBreakSource() != null) {
            result.addAll(new ArrayList<>());
        }

        // The heartbeat tracker needs all three: the skip-intro flag, a channel code for the
        // service, and an authenticated user.
        if(featureFlags.isSkipIntroEnabled()) {
            AuthenticationState authenticationState = IdentityStrategyHolder.resolve();
            String channelId = Service.getChannelCode(liveUnit.getService());
            if(channelId != null) {
                if(authenticationState instanceof AuthenticatedUserInfo) {
                    String playbackUrl = liveUnit.getStreamUri().toString();
                    String userId = ((AuthenticatedUserInfo) authenticationState).getUid();
                    ContentLoader contentLoader = new LiveLoader(session, userId, ((AuthenticatedUserInfo) authenticationState).getAuthenticationType().getId(), channelId, playbackUrl);

                    contentLoader.startWorker();
                    // The callback is assigned after startWorker(), on the loader the
                    // HeartbeatTracker wraps.
                    contentLoader.callback = this;
                    result.add(new HeartbeatTracker(contentLoader));
                }
            }
        }

        // The session is handed over only once. Later calls pass null to any new LiveLoader.
        session = null;

        return result;
    }

    @Override
    public final void release() {
        MediaPlayerController mediaPlayerController = getController();

        if (mediaPlayerController != null) {
            ((MediaFragment) mediaPlayerController).hideControl();
        }
    }

    @Override
    public final void attachListeners() {
        MediaPlayerController mediaPlayerController = getController();
        Player2<UriResource> player = getPlayer();

        if (mediaPlayerController != null && player != null) {
            ((MediaFragment) mediaPlayerController).showPlayerControl(LiveControl.class, this, player, control -> {
                control.setLiveUnit(liveUnit);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public final Class<? extends PlayerComponent<UriResource>> getResourceClass() {
        return liveUnit.getAssetUnit().getPlayerComponentClass();
    }

    @Override
    public final MediaSourceItem createResource() {
        // DRM metadata is attached only when the service has a channel code.
        String channelCode = Service.getChannelCode(liveUnit.getService());
        LiveDrmMetaData drmMetaData = channelCode == null ? null : new LiveDrmMetaData(channelCode);
        return new UriResource(
                liveUnit.getStreamUri(),
                0L,
                drmMetaData,
                liveUnit.getAsset().protection == Asset.Protection.SOFTWARE
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        pollTimer.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        pollTimer.stop();
    }

    @Override
    public final void start() {
        // The config is attached to the session plugin before super.start() builds the resource
        // and plugins.
        if (config != null) {
            PlayerPlugin session = getSession();

            if (session != null) {
                session.attach(config);
            }
        }

        super.start();

        pollTimer.start();
    }

    @Override
    public final void pause() {
        super.pause();
        pollTimer.stop();
    }

    @Override
    public final void onStatusChanged(PlayerState playback, PlayerState.Status status) {
        super.onStatusChanged(playback, status);

        if (status == PlayerState.Status.ERROR) {
            MediaPlayerError error = new MediaPlayerError.PlayerError(playback.getError());

            // The live unit serves as the playback controls for the retry check. When a retry is
            // not allowed, the error is shown instead.
            if (canRetry(playback.getSource(), liveUnit)) {
                // Retry playback (auto retry)
                retryAfterError(liveUnit);
            } else {
                // Show error (auto retry didn't work)
                showError(error);
            }
        }
    }
}
