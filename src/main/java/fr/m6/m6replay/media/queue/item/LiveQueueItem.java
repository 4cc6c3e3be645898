/*
 * Plays a live channel as a queue item: it builds the stream resource with optional DRM metadata,
 * shows the live control, and creates analytics, ad and session reporters. Player errors either
 * start a fallback or show an error screen. A playability task, built in the constructor with a
 * two-minute delay, runs from start or resume until pause or cleanUp. When that task reports the
 * channel unavailable, the item asks the media player to play a new live item for the same service
 * and origin. The initial session is used only by the first createReporters call, which then
 * clears it.
 */
package fr.m6.m6replay.media.queue.item;

import com.npaw.youbora.lib6.plugin.Plugin;

import fr.m6.m6replay.analytics.TaggingPlanSet;
import fr.m6.m6replay.feature.authentication.AuthenticatedUserInfo;
import fr.m6.m6replay.feature.authentication.AuthenticationInfo;
import fr.m6.m6replay.feature.heartbeat.SessionAuthenticationProvider;
import fr.m6.m6replay.helper.session.LiveSession;
import fr.m6.m6replay.helper.session.LiveSessionManager;
import fr.m6.m6replay.helper.session.SessionManager;
import fr.m6.m6replay.media.MediaPlayer;
import app.playback.MediaPlayerController;
import fr.m6.m6replay.media.MediaTrackExtKt;
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor;
import player.PlayerComponent;
import fr.m6.m6replay.media.control.LiveControl;
import fr.m6.m6replay.media.helper.LivePlayabilityAutoUpdateTask;
import player.content.LiveDrmMetaData;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.Player2;
import fr.m6.m6replay.media.player.PlayerState;
import app.resource.MediaSourceItem;
import fr.m6.m6replay.media.player.UriResource;
import fr.m6.m6replay.media.player.plugin.youbora.YouboraControlPlugin;
import fr.m6.m6replay.media.reporter.Reporter;
import fr.m6.m6replay.media.reporter.session.SessionReporter;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;
import fr.m6.m6replay.util.Origin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveQueueItem extends AbstractPlayerQueueItem {

    public PlayableLiveUnit mLiveUnit;

    /**
     * Session handed to the first LiveSessionManager; createReporters sets it to null after that
     * call, so later managers get null.
     */
    public LiveSession mInitialSession;

    public Plugin mYoubora;

    public Origin mOrigin;

    /**
     * Polls whether the service is playable; start and resume start it with its own delay, and
     * pause and cleanUp stop it.
     */
    public LivePlayabilityAutoUpdateTask mLivePlayabilityAutoUpdateTask;

    public LiveQueueItem(SplashDescriptor splashDescriptor, PlayableLiveUnit liveUnit, LiveSession initialSession, Plugin youbora, Origin origin, Asset.Protection protection) {
        super(splashDescriptor);
        mLiveUnit = liveUnit;
        mInitialSession = initialSession;
        mYoubora = youbora;
        mOrigin = origin;

        // Two minutes become 120000 ms; the protection level is passed to the task as given.
        mLivePlayabilityAutoUpdateTask = new LivePlayabilityAutoUpdateTask(liveUnit.service, TimeUnit.MINUTES.toMillis(2), protection) {
            @Override
            public void onUpdate(Object result) {
                Boolean availability = (Boolean) result;
                // A TRUE or null result leaves playback alone; only the FALSE case restarts the
                // live item.
                if (availability == Boolean.FALSE) {
                    // Channel is down
                    MediaPlayer mediaPlayer = getMediaPlayer();
                    // With no media player attached there is nothing to restart, so the update is
                    // dropped.
                    if (mediaPlayer != null) {
                        mediaPlayer.play(MediaTrackExtKt.createLiveMediaItem(mLiveUnit.service, mOrigin));
                    }
                }
            }
        };
    }

    @Override
    public void attachControl() {
        MediaPlayerController controller = getController();
        Player2<UriResource> player = getPlayer();
        if (controller != null && player != null) {
            // The control is shown only when both a controller and a player exist; onControlHidden
            // is called back when the live control is dismissed.
            controller.showControl(LiveControl.class, this, player, this::onControlHidden);
        }
    }

    @Override
    public void detachControl() {
        MediaPlayerController controller = getController();
        if (controller != null) {
            controller.hideControl();
        }
    }

    @Override
    public Class<? extends PlayerComponent<UriResource>> getPlayerComponentClass() {
        return mLiveUnit.assetUnit.getPlayerComponentClass();
    }

    @Override
    public Service getService() {
        return mLiveUnit.service;
    }

    @Override
    public boolean seekOnRestart() {
        return false;
    }

    @Override
    public MediaSourceItem getResource() {
        LiveDrmMetaData metaData;
        // A service without a channel code gets no DRM metadata, so the resource is built with
        // null metadata.
        String channelCode = Service.getChannelCode(mLiveUnit.service);
        if (channelCode != null) {
            metaData = new LiveDrmMetaData(channelCode);
        } else {
            metaData = null;
        }

        // The second argument is left null, the start position comes from getSeekPosition, and the
        // last flag is true only when the asset's protection is SOFTWARE.
        return new UriResource(mLiveUnit.getUri(), null, getSeekPosition(), metaData, mLiveUnit.getAsset().getProtection() == Asset.Protection.SOFTWARE);
    }

    @Override
    public List<Reporter> createReporters() {
        List<Reporter> reporters = new ArrayList<>();
        // Live reporters for the service and unit always come first; ad and session reporters are
        // appended after them.
        reporters.addAll(sLiveReporterCreator.createReporters(mLiveUnit.service, mLiveUnit));

        // Creates the ad reporter
        if (getAdHandler() != null) {
            reporters.addAll(MediaTrackExtKt.sAdHandlerReporterCreator.createReporters(getAdHandler()));
        }

        // Creates the session reporter
        if (MediaTrackExtKt.getShouldReportSession(MediaTrackExtKt.sConfig)) {
            AuthenticationInfo authenticationInfo = SessionAuthenticationProvider.getAuthenticationInfo();
            if (authenticationInfo instanceof AuthenticatedUserInfo) {
                Service service = mLiveUnit.service;
                String uri = mLiveUnit.getUri().toString();
                SessionManager sessionManager = new LiveSessionManager(mInitialSession, ((AuthenticatedUserInfo) authenticationInfo), service, uri);
                sessionManager.start();
                // The item itself becomes the session listener, so session events come back to
                // this queue item.
                sessionManager.setSessionListener(this);
                reporters.add(new SessionReporter(sessionManager));
            }
        }

        // Cleared even when no session reporter was built, so the initial session can only ever be
        // passed to one manager.
        mInitialSession = null;

        return reporters;
    }

    @Override
    public void onStateChanged(PlayerState state, PlayerState.Status status) {
        super.onStateChanged(state, status);
        // Only ERROR is handled here; every other status is left to the superclass.
        switch (status) {
            case ERROR:
                // The raw error is wrapped once, and the same wrapper goes to the tagging plan
                // and, if shown, to the error screen.
                @SuppressWarnings("ThrowableResultOfMethodCallIgnored") MediaPlayerError.PlayerError error = new MediaPlayerError.PlayerError(state.getError());
                // Errors that allow a fallback are reported as a fallback and passed to
                // startFallback instead of being shown to the user.
                if (isFallbackableError(state.getError(), mLiveUnit)) {
                    TaggingPlanSet.INSTANCE.reportPlayerLiveFallback(mLiveUnit.service, error);
                    startFallback(mLiveUnit);
                } else {
                    showError(error);
                    TaggingPlanSet.INSTANCE.reportPlayerLiveError(mLiveUnit.service, error);
                }
                break;
        }
    }

    @Override
    public void start() {
        // Youbora is registered with the control plugin before super.start runs; a null plugin or
        // missing control plugin skips it.
        if (mYoubora != null) {
            YouboraControlPlugin cp = getYouboraControlPlugin();
            if (cp != null) {
                cp.registerPlugin(mYoubora);
            }
        }

        // Send player_live_start_event only if a context is available
        if (getContext() != null) {
            TaggingPlanSet.INSTANCE.reportPlayerLiveStartEvent(mLiveUnit.service);
        }

        super.start();

        // The playability poll starts last, after playback has been started.
        mLivePlayabilityAutoUpdateTask.start(mLivePlayabilityAutoUpdateTask.delay);
    }

    @Override
    public void pause() {
        super.pause();
        // Polling stops while paused and restarts in resume, so no availability check can restart
        // the channel during a pause.
        mLivePlayabilityAutoUpdateTask.stop();
    }

    @Override
    public void resume() {
        super.resume();
        mLivePlayabilityAutoUpdateTask.start(mLivePlayabilityAutoUpdateTask.delay);
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        // Stopping the task here ends polling once the item is cleaned up.
        mLivePlayabilityAutoUpdateTask.stop();
    }
}
