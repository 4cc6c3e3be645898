/*
 * Plays the live stream of one service. initialize shows the service splash and the loading view,
 * then gets the remote config and the local geolocation use case. loadMedia builds a live unit
 * from the cached TV program at server time and checks area access. It then puts one of three
 * things in the queue as the current item: a LivePlayer, a ResponseWrapper when the unit is not
 * playable but has live info, or an error. Only the position and the service are parceled.
 */
package fr.m6.m6replay.media.item;

import android.content.Context;
import android.os.Parcel;

import androidx.annotation.NonNull;

import app.playback.MediaPlayerController;

import app.data.TvProgramCache;

import fr.m6.m6replay.feature.geolocation.usecase.GetLocalGeolocationUseCase;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.player.MediaPlayerError.LegacyMediaError;
import fr.m6.m6replay.media.queue.PlaybackQueue;
import fr.m6.m6replay.media.queue.Queue;
import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.model.Geoloc;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.TvProgram;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.LiveUnit;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.util.Origin;

import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;

import app.loader2.LiveSource;

import app.res3.StringResources;

import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

import app.config.sources.RemoteConfig;

import ad.playback.LivePlayer;
import ad.playback.ResponseWrapper;

import app.playback.util.YouboraPluginsKt;

import liveutils.LiveUnitsKt;

import app.identity.IdentityStrategyHolder;

import app.policy.DeviceConfig;

import com.npaw.youbora.lib6.YouboraLog;

import app.data.ServerClock;

import text.slug.ParcelHelper;

public class LiveMediaItem extends LegacyAbstractMediaItem {

    /**
     * Rebuilds items through the Parcel constructor.
     */
    public static final Creator<LiveMediaItem> CREATOR = new Creator<LiveMediaItem>() {
        @Override
        public LiveMediaItem createFromParcel(Parcel in) {
            return new LiveMediaItem(in);
        }

        @Override
        public LiveMediaItem[] newArray(int size) {
            return new LiveMediaItem[size];
        }
    };

    /**
     * Rebuilt on each loadMedia.
     */
    public transient LiveUnit mLiveUnit;
    public final Service mService;
    /**
     * Not parceled, so a restored item has a null origin.
     */
    public Origin mOrigin;

    public GetLocalGeolocationUseCase mLocalGeolocationUseCase;
    public RemoteConfig mRemoteConfig;

    public LiveMediaItem(Service service) {
        this(service, null);
    }

    public LiveMediaItem(Service service, Origin originScreen) {
        super();
        mService = service;
        mOrigin = originScreen;
    }

    public LiveMediaItem(Parcel in) {
        super(in);
        // Pairs with the nullable write in writeToParcel, so the service can come back null.
        mService = ParcelHelper.readParcelable(in, Service.CREATOR);
    }

    @Override
    public final void initialize(@NonNull MediaPlayerController mediaPlayerController) {
        super.initialize(mediaPlayerController);

        String serviceName = Service.getBundlePath(mService);

        MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
        // The splash uses the service's bundle path and is shown before the loading view.
        mediaFragment.showSplash(null, serviceName);
        mediaFragment.showLoading();

        mRemoteConfig = mediaFragment.injector.getInstance(RemoteConfig.class);
        mLocalGeolocationUseCase = mediaFragment.injector.getInstance(GetLocalGeolocationUseCase.class);
    }

    @Override
    public final void loadMedia(@NonNull MediaPlayerController mediaPlayerController, @NonNull Queue queue) {
        mLiveUnit = null;
        mLiveUnit = LiveUnitsKt.createLiveUnit(TvProgramCache.getTvProgramForService(mService, true), mService, ServerClock.currentTimeMillis());

        // Computed before the area check, but used only after that check passes.
        boolean isMediaOk = mLiveUnit instanceof PlayableLiveUnit;

        MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
        Context context = mediaFragment.activity;

        // Check geolocation access
        TvProgram tvProgram = mLiveUnit.getTvProgram();
        // The area check comes before playability. On failure, geoloc.isAnonymous() is passed as
        // the VPN flag. An anonymous location gives the VPN message, while a null or non-anonymous
        // one gives the area or portability message.
        if (tvProgram != null && !canAccessAreas(tvProgram.intValues)) {
            Geoloc geoloc = mLocalGeolocationUseCase.execute();
            addError(createGeolocError(context, geoloc != null && geoloc.isAnonymous()), queue);
            return;
        }

        if (isMediaOk) {
            PlayableLiveUnit playableLiveUnit = (PlayableLiveUnit) mLiveUnit;

            Context activityContext = mediaFragment.activity;
            // The cast and skip-intro flags below are read afresh: the player config reads its source on every access.
            LiveSource source = getSplashSource();
            SplashDescriptor splashDescriptor = getSplashDescriptor();

            // Create Youbora tracker
            Plugin youboraMediaItem = null;
            // A tracker is built only when cast is enabled; otherwise LivePlayer receives null.
            if (mRemoteConfig.isCastEnabled()) {
                LiveUnit liveUnit = mLiveUnit;
                Origin origin = mOrigin;
                Options config = YouboraPluginsKt.createYouboraConfig(activityContext);
                YouboraLog.setDebugLevel(YouboraLog.Level.SILENT);
                TvProgram liveProgram = liveUnit.getTvProgram();
                Program program;
                String title;
                String programName;
                // The assignments inside the condition walk down from live program to program to
                // title. programName is null if any of them is missing. Hyphens are replaced, so
                // "a-b" becomes "a_b".
                if (liveProgram != null && (program = liveProgram.program) != null && (title = program.title) != null) {
                    programName = title.replace('-', '_');
                } else {
                    programName = null;
                }
                // The second argument is null, so "a_b" gives the title "a_b - null". A null
                // programName gives "null - null".
                config.setContentTitle(String.format("%s - %s", programName, null));
                config.setContentIsLive(Boolean.TRUE);
                config.setContentId(String.valueOf(liveUnit.getService().serviceId));
                TvProgram currentProgram = liveUnit.getTvProgram();
                config.setContentChannel(Service.getCode(currentProgram != null ? currentProgram.service : null));
                config.setProgram(programName);
                config.setContentType("live");
                Asset asset = liveUnit.getAsset();
                // Uses the container enum's name, or null when the unit has no asset.
                config.setContentCustomDimension7(asset != null ? asset.videoContainer.name() : null);
                config.setContentCustomDimension9(activityContext.getResources().getString(StringResources.youbora_platform_code));
                String customerName = activityContext.getString(StringResources.all_customerName);
                youboraMediaItem = new Plugin(config, activityContext);
                youboraMediaItem.getOptions().put("customerName", customerName);
                // The origin value is stored only when an origin was given.
                youboraMediaItem.getOptions().put("origin", origin != null ? origin.getValue() : null);
                youboraMediaItem.setActivity(mediaFragment.activity);
            }

            // The LivePlayer receives the source and the tracker, either of which may be null.
            LivePlayer livePlayer = new LivePlayer(splashDescriptor, playableLiveUnit, source, youboraMediaItem, mOrigin, mRemoteConfig, drmTypeManager.adjustedProtection());
            ((PlaybackQueue) queue).setCurrentItem(livePlayer);
        } else {
            // Reached only for a non-playable unit. It needs both a program and live info;
            // otherwise the error path below runs.
            if (tvProgram != null && mLiveUnit.getLiveInfo() != null) {
                // Live is geoblocked. It is still possible to play a preroll
                ((PlaybackQueue) queue).setCurrentItem(new ResponseWrapper(mLiveUnit.getService(), drmTypeManager.adjustedProtection()));
            } else {
                // Reached for a non-playable unit missing either the program or the live info.
                String message = mediaFragment.activity.getString(StringResources.player_loadLive_error);
                MediaPlayerError error = new LegacyMediaError(LegacyMediaError.Type.ERROR_MEDIA_UNAVAILABLE, context.getString(StringResources.player_defaultError_title), message);
                addError(error, queue);
            }
        }
    }

    /**
     * Returns a loaded LiveSource only when three conditions hold: skip-intro is enabled, the
     * resolved state is an authenticated user, and the service has a channel code. In every other
     * case it returns null. load() is called before the source reaches LivePlayer.
     */
    private LiveSource getSplashSource() {
        LiveSource result;
        if (mRemoteConfig.isSkipIntroEnabled()) {
            AuthenticationState authenticationState = IdentityStrategyHolder.resolve();
            String ssoId = Service.getChannelCode(mService);
            if (authenticationState instanceof AuthenticatedUserInfo && ssoId != null) {
                AuthenticatedUserInfo userInfo = (AuthenticatedUserInfo) authenticationState;
                result = new LiveSource(userInfo.getUid(), userInfo.getAuthenticationType().getId(), ssoId);
                result.load();
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        return result;
    }

    private SplashDescriptor getSplashDescriptor() {
        // The default splash for the service's bundle path. TV devices always keep it.
        SplashDescriptor splashDescriptor = new SplashDescriptor(null, Service.getBundlePath(mService), 2000L);

        if (DeviceConfig.DefaultConfigHolder.INSTANCE.deviceType != DeviceType.TV) {
            // Use the operator splash when one is available
            Service service = mService != null ? mService : Service.defaultService;
            Operator operator = service.premiumHelper.getSsoOperator();
            // The operator splash replaces the default only when an SSO operator exists.
            if (operator != null) {
                splashDescriptor = SplashDescriptor.forOperator(operator);
            }
        }

        return splashDescriptor;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after super so the order matches the Parcel constructor, which reads the service
        // after the position.
        ParcelHelper.writeNullableParcelable(dest, flags, mService);
    }
}
