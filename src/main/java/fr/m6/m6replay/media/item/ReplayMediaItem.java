/*
 * Turns a replay Media into playable queue entries. initialize shows a splash poster and a loading
 * state, then pulls the config, geolocation, timecode and rating-warning dependencies from the
 * MediaFragment scope. playMediaUnit uses them to check each unit against the allowed area and
 * content rating before queueing a PlayerQueueItem with a splash, a skip-intro source, optional
 * Youbora analytics and a start position. Both methods cast the controller to MediaFragment, and
 * initialize must run before playMediaUnit because it fills the dependency fields. Here only the
 * splash-shown flag is added to the parcel state.
 */
package fr.m6.m6replay.media.item;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import app.auth3.AuthenticatedUserInfo;
import app.auth3.AuthenticationState;
import app.config.sources.RemoteConfig;
import app.media.ScreenUtils;
import app.identity.IdentityStrategyHolder;
import items.PlayerQueueItem;
import app.playback.MediaPlayerController;
import app.policy.ContentRatingInitializer;
import app.policy.ContentRatingManager;
import app.policy.DeviceConfig;
import app.loader2.ReplaySource;
import app.res3.StringResources;

import fr.m6.m6replay.feature.geolocation.usecase.GetGeolocationUseCase;
import fr.m6.m6replay.feature.replay.usecase.RefreshClipTimecodesIfNeededUseCase;
import fr.m6.m6replay.feature.sso.data.model.Operator;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.Format;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.SplashDescriptor;
import fr.m6.m6replay.media.player.MediaPlayerError;
import fr.m6.m6replay.media.queue.PlaybackQueue;
import fr.m6.m6replay.media.queue.Queue;
import fr.m6.m6replay.media.queue.item.ContentRatingWarningQueueItem;
import fr.m6.m6replay.model.DeviceType;
import fr.m6.m6replay.model.Geoloc;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.Clip;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.PlayableAssetUnit;
import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.util.Origin;

import image.ImageRequest;

import text.slug.SlugKtKt;

import app.playback.util.YouboraPluginsKt;

import java.util.concurrent.TimeUnit;

public class ReplayMediaItem extends AbstractClipsMediaItem {
    /**
     * Rebuilds items through the Parcel constructor, which reads the superclass state and then the
     * splash flag in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<ReplayMediaItem> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ReplayMediaItem(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ReplayMediaItem[size];
        }
    };
    /**
     * Passed to the Youbora plugin as its "origin" option, or null when absent.
     */
    public Origin mOrigin;
    /**
     * Start position in milliseconds given by the caller; playMediaUnit uses it when non-null and
     * non-negative, then clears it so later units fall back to the clip's saved position.
     */
    public Long mPreviousMediaPlayerPosition;
    /**
     * Set once the first playable unit has chosen its splash, so the operator splash appears at
     * most once; it is the only field this class adds to the parcel.
     */
    public boolean mSplashShown;
    /**
     * When true, initialize skips the splash; it is transient and not written to the parcel, so it
     * is not restored.
     */
    public transient boolean mSuppressInfo;
    /**
     * These four fields are filled from the fragment scope in initialize and dereferenced in
     * playMediaUnit, so they are null until initialize has run.
     */
    public RemoteConfig playerConfig;
    public GetGeolocationUseCase geolocationUseCase;
    public RefreshClipTimecodesIfNeededUseCase refreshClipTimecodesUseCase;
    public ContentRatingWarningQueueItem.Factory contentRatingWarningFactory;
    public boolean initialized;

    public ReplayMediaItem(Media media) {
        this(media, false, null, null);
    }

    /**
     * The position may be null to resume from the clip's stored progress; the origin may be null.
     */
    public ReplayMediaItem(Media media, boolean suppressInfo, Long mediaPlayerPosition, Origin origin) {
        super(media);
        mSuppressInfo = suppressInfo;
        mPreviousMediaPlayerPosition = mediaPlayerPosition;
        mOrigin = origin;
        initialized = false;
    }

    /**
     * Uses the program's main image, else the media's own, and returns null when neither exists.
     */
    public static String buildPosterUrl(Context context, Media media) {
        String imageUrl;
        Image image = media.program != null ? media.program.getMainImage() : null;
        if (image == null) {
            image = media.getMainImage();
        }
        Point screenSize = ScreenUtils.getSize(context);
        imageUrl = null;
        if (image != null) {
            ImageRequest imageRequest = ImageRequest.create(image.externalKey);
            // The width is the longer screen side capped at 2048: a 1080x2400 screen asks for 2048
            // and a 720x1280 screen for 1280, so the same width serves either orientation.
            imageRequest.width = Math.min(Math.max(screenSize.x, screenSize.y), 2048);
            imageRequest.fit = Fit.MAX;
            imageRequest.format = Format.WEBP;
            imageRequest.setQuality(80);
            imageUrl = imageRequest.toString();
        }
        return imageUrl;
    }

    @Override
    public final void initialize(MediaPlayerController mediaPlayerController) {
        super.initialize(mediaPlayerController);
        if (!initialized) {
            initialized = true;
        }
        // The splash needs a service bundle path; with no main service or no path, only the
        // loading indicator appears.
        Service mainService = mMedia.getMainService();
        String bundlePath = mainService != null ? Service.getBundlePath(mainService) : null;
        if (!mSuppressInfo && bundlePath != null) {
            // The controller must be a MediaFragment; any other implementation throws
            // ClassCastException here.
            MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
            mediaFragment.showSplash(buildPosterUrl(mediaFragment.context, mMedia), bundlePath);
        }
        ((MediaFragment) mediaPlayerController).showLoading();

        playerConfig = ((MediaFragment) mediaPlayerController).scope.getInstance(RemoteConfig.class);
        geolocationUseCase = ((MediaFragment) mediaPlayerController).scope.getInstance(GetGeolocationUseCase.class);
        refreshClipTimecodesUseCase = ((MediaFragment) mediaPlayerController).scope.getInstance(RefreshClipTimecodesIfNeededUseCase.class);
        contentRatingWarningFactory = ((MediaFragment) mediaPlayerController).scope.getInstance(ContentRatingWarningQueueItem.Factory.class);
    }

    @Override
    public final void playMediaUnit(MediaPlayerController mediaPlayerController, Queue queue, MediaUnit mediaUnit) {
        // Only units with a clip and a PlayableAssetUnit are played; any other unit falls through
        // to the media error at the end, which is posted for a fresh MediaUnit built from mMedia.
        MediaFragment mediaFragment = (MediaFragment) mediaPlayerController;
        Context context = mediaFragment.context;
        ReplaySource skipIntroSource = null;
        Clip clip = mediaUnit != null ? mediaUnit.clip : null;
        if (clip != null && (mediaUnit.assetUnit instanceof PlayableAssetUnit)) {
            boolean isVpnActivated;
            // blockingGet waits on the calling thread until the geolocation result arrives.
            Geoloc geolocation = (Geoloc) geolocationUseCase.apply(false).blockingGet();
            boolean areaAllowed = true;
            // When the clip's flags deny the current area, the geolocation error reports a VPN
            // only when a geolocation is present and marked anonymous.
            if (!canAccessAreas(mediaUnit.clip != null ? mediaUnit.clip.flags : null)) {
                if (geolocation == null || !geolocation.isAnonymous()) {
                    isVpnActivated = false;
                } else {
                    isVpnActivated = true;
                }
                addError(createGeolocError(context, isVpnActivated), queue);
                areaAllowed = false;
            }
            boolean canPlay = areaAllowed;
            if (areaAllowed) {
                Clip ratedClip = mediaUnit.clip;
                if (ratedClip != null && !ContentRatingInitializer.manager.isRestricted(ratedClip::getContentRating)) {
                    ContentRatingManager contentRatingManager = ContentRatingInitializer.manager;
                    ContentRating contentRating = ratedClip.contentRating;
                    // A clip without its own rating is judged by the manager's default rating,
                    // whose sort order fills the message placeholder.
                    if (contentRating == null) {
                        contentRating = contentRatingManager.defaultRating;
                    }
                    String sortOrderText = String.valueOf(contentRating.getSortOrder());
                    String message = null;
                    // The message names the rating when the user's maximum rating is below it,
                    // adds the allowed time range when the rating is only time restricted, and
                    // stays null otherwise.
                    if (!contentRatingManager.getCurrentMaxRating().isAtLeast(contentRating)) {
                        message = context.getString(StringResources.contentRating_forbidden_text, sortOrderText);
                    } else if (contentRatingManager.isTimeRestricted(contentRating)) {
                        message = context.getString(StringResources.contentRating_forbiddenWithTime_text, sortOrderText, contentRatingManager.getTimeRangeText(context));
                    }
                    MediaPlayerError.LegacyMediaError ratingError = new MediaPlayerError.LegacyMediaError(MediaPlayerError.LegacyMediaError.Type.ERROR_MEDIA_RATING, context.getString(StringResources.player_defaultError_title), message);
                    addError(ratingError, queue);
                    canPlay = false;
                }
            }
            if (canPlay) {
                this.refreshClipTimecodesUseCase.refreshIfNeeded().subscribe();
                ContentRating clipRating = clip.contentRating;

                // The warning item is queued only when a threshold rating is configured and the
                // clip's rating is above it.
                if (ContentRatingInitializer.manager.thresholdRating != null) {
                    if (ContentRatingInitializer.manager.isAboveThreshold(clipRating)) {
                        ContentRatingWarningQueueItem item = new ContentRatingWarningQueueItem(contentRatingWarningFactory.getCommonDeepLinkCreator(), clipRating);

                        ((PlaybackQueue) queue).setCurrentItem(item);
                    }
                }
                if (clip.live && playerConfig.isDrmEnabled()) {
                    Long previousPosition = mPreviousMediaPlayerPosition;
                    if (previousPosition != null) {
                        long position = previousPosition.longValue();
                    }
                }
                String posterUrl = buildPosterUrl(context, mMedia);
                Service mainService = mMedia.getMainService();
                // The default splash shows the poster and the service bundle; the operator variant
                // below replaces it.
                SplashDescriptor splashDescriptor = new SplashDescriptor(posterUrl, mainService != null ? Service.getBundlePath(mainService) : null, 2000L);
                // Only the first playable unit may switch to the SSO operator splash, and only off
                // TV devices; later units keep the poster splash because the flag stays set, also
                // across a parcel round trip.
                if (!mSplashShown) {
                    if (DeviceConfig.DefaultConfigHolder.INSTANCE.deviceType != DeviceType.TV) {
                        Operator operator = mMedia.premiumHelper.getSsoOperator();
                        if (operator != null) {
                            splashDescriptor = SplashDescriptor.forOperator(operator);
                        }
                    }
                    mSplashShown = true;
                }

                // A skip-intro source is built and loaded only for authenticated users; a clip
                // without a type sends an empty code, and one without an end date sends -1.
                if (playerConfig.isSkipIntroEnabled()) {
                    AuthenticationState state = IdentityStrategyHolder.resolve();

                    if (state instanceof AuthenticatedUserInfo) {
                        AuthenticatedUserInfo userInfo = (AuthenticatedUserInfo) state;

                        Clip sourceClip = mediaUnit.clip;
                        skipIntroSource = new ReplaySource(userInfo.getUid(), userInfo.getAuthenticationType().getId(), String.valueOf(mediaUnit.media.mediaId),
                                sourceClip.duration, sourceClip.type == null ? "" : sourceClip.type.getCode(), mediaUnit.media.title,
                                sourceClip.endDate != null ? sourceClip.endDate : -1L, Service.getCode(mediaUnit.media.mainService));
                        skipIntroSource.load();
                    }
                }

                Plugin youboraItem;
                // The Youbora metadata is read from mMediaUnit, the item's current unit, not from
                // the mediaUnit argument.
                if (playerConfig.isCastEnabled()) {
                    // Analytics metadata for the current media unit
                    MediaUnit currentMediaUnit = mMediaUnit;
                    Origin origin = mOrigin;
                    Options config = YouboraPluginsKt.createYouboraConfig(context);
                    YouboraLog.setDebugLevel(YouboraLog.Level.SILENT);
                    Program program = currentMediaUnit.media.program;
                    String programCode;
                    if (program != null && program.code != null) {
                        // Hyphens become underscores, so a program code "my-show" is reported as
                        // "my_show"; the same value is the first part of the title and the program
                        // field.
                        programCode = program.code.replace('-', '_');
                    } else {
                        programCode = null;
                    }
                    Clip currentClip = currentMediaUnit.clip;
                    String productCode;
                    if (currentClip != null && currentClip.product != null && currentClip.product.code != null) {
                        productCode = SlugKtKt.slugify(currentClip.product.code, "_");
                    } else {
                        productCode = null;
                    }
                    config.setContentTitle(String.format("%s - %s", programCode, productCode));
                    config.setContentIsLive(Boolean.FALSE);
                    config.setContentId(String.valueOf(currentMediaUnit.media.mediaId));
                    Clip durationClip = currentMediaUnit.clip;
                    if (durationClip != null) {
                        // Clip duration is in milliseconds and is sent in whole seconds: 125400 ms
                        // becomes 125.0.
                        long duration = durationClip.duration;
                        config.setContentDuration((double) TimeUnit.MILLISECONDS.toSeconds(duration));
                    }
                    config.setContentChannel(Service.getCode(currentMediaUnit.media.getMainService()));
                    config.setProgram(programCode);
                    String mediaId = currentMediaUnit.media.mediaId;
                    // Strips the clip_ prefix, so media id "clip_123" gives clip id "123".
                    String clipId = mediaId != null ? mediaId.replace("clip_", "") : null;
                    Clip typeClip = currentMediaUnit.clip;
                    Clip.Type clipType;
                    String contentType;
                    // Falls back to "inconnu" when the clip, its type or the type's stats value is
                    // missing.
                    if (typeClip == null || (clipType = typeClip.type) == null || (contentType = clipType.getStatsValue()) == null) {
                        contentType = "inconnu";
                    }
                    config.setContentType(contentType);
                    Asset asset = currentMediaUnit.assetUnit.getAsset();
                    config.setContentResource(asset != null ? asset.name : null);
                    config.setContentCustomDimension9(context.getResources().getString(StringResources.youbora_platform_code));
                    youboraItem = new Plugin(config, context);
                    youboraItem.getOptions().put("contentProduct", productCode);
                    youboraItem.getOptions().put("contentClipId", clipId);
                    youboraItem.getOptions().put("customerName", context.getString(StringResources.all_customerName));
                    youboraItem.getOptions().put("origin", origin != null ? origin.getValue() : null);
                    youboraItem.setActivity(mediaFragment.activity);
                } else {
                    youboraItem = null;
                }

                // Bundles everything the player needs for this unit; youboraItem is null unless
                // cast is enabled in the config.
                PlayerQueueItem playbackItem = new PlayerQueueItem(
                        splashDescriptor,
                        mediaUnit,
                        mNextMedia,
                        skipIntroSource,
                        youboraItem,
                        playerConfig);
                Long restartPosition = mPreviousMediaPlayerPosition;
                // A null or negative position means resuming from the clip's saved progress, and
                // only when the clip reports it can be played: a saved 65000 ms starts at 60000,
                // and a saved 3000 ms clamps to 0.
                if (restartPosition == null || restartPosition.longValue() < 0) {
                    // Resume a few seconds before the last known position
                    Clip resumeClip = playbackItem.mediaUnit.clip;

                    if (resumeClip.canPlay()) {
                        playbackItem.resume = true;
                        playbackItem.startPosition = Math.max(resumeClip.getPosition() - TimeUnit.SECONDS.toMillis(5L), 0L);
                    }
                } else {
                    // A position supplied by the caller is used as is, without the five-second
                    // step back.
                    playbackItem.startPosition = restartPosition.longValue();
                }
                ((PlaybackQueue) queue).setCurrentItem(playbackItem);
                // Cleared so the next unit played by this item resumes from its own clip progress.
                mPreviousMediaPlayerPosition = null;
                return;
            }
            return;
        }
        MediaUnit errorMediaUnit = new MediaUnit(this.mMedia, null, null);
        errorMediaUnit.updateAssetUnit(context);
        postMediaError(mediaPlayerController, errorMediaUnit, queue);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The superclass state goes first and the flag is written as an int; the Parcel
        // constructor must read them in this same order.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(mSplashShown ? 1 : 0);
    }

    /**
     * Restores the item from a parcel written by writeToParcel, mirroring its field order.
     */
    public ReplayMediaItem(Parcel parcel) {
        super(parcel);
        mSplashShown = parcel.readInt() == 1;
    }
}
