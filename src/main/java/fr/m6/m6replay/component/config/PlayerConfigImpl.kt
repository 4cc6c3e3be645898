package fr.m6.m6replay.component.config

import android.content.Context

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

import hu.welnovik.android.rtlmost.R

import settings.Config2

import app.config.sources.RemoteConfig

import fr.m6.m6replay.feature.premium.data.parser.toStringSet

/**
 * Every property reads its source on each access, so values follow the current config with no
 * caching here.
 */
class PlayerConfigImpl @Inject constructor(
    private val context: Context,
    private val config: Config2,
) : RemoteConfig {
    override val apiKey: String
        get() = config.a("drmServerBaseUrl")
    override val isAdsEnabled: Boolean
        get() = config.c("playerReleaseOnBackgroundOn")
    /**
     * Only the exact value 1 counts as true. 0, 2 or any other number gives false.
     */
    override val isDrmEnabled: Boolean
        get() = config.l("prerollOn") == 1
    override val isCastEnabled: Boolean
        get() = config.l("playerYouboraOn") == 1
    override val maxBitrate: Int
        get() = config.l("nbMaxRoll")
    override val featureFlags: Set<String>
        get() = config.h("playerDrmHardwareExclusion").toStringSet()
    override val country: String
        get() = config.n("videoAdServerSDKToUse")
    override val isTrackingEnabled: Boolean
        get() = config.c("playerStoryboardEnabled")
    override val isDebugMode: Boolean
        get() = config.c("playerHeartbeatV2Enabled")
    override val isLiveEnabled: Boolean
        get() = config.l("chaprollOn") == 1
    override val isOfflineEnabled: Boolean
        get() = config.c("playerYouboraAdsEnabled")
    override val isPlayerEnabled: Boolean
        get() = config.c("playerVolumeControlEnabled")
    override val isSubtitleEnabled: Boolean
        get() = config.c("playerNextButtonOn")
    override val isFreeEnabled: Boolean
        get() = config.c("playerCronetEngineOn")
    override val isDownloadEnabled: Boolean
        get() = config.c("playerPictureInPictureAdPrerollEnabled")
    /**
     * Read from resources rather than the config, with no unit conversion, unlike retryDelay.
     */
    override val cacheDuration: Long
        get() = context.resources.getInteger(R.integer.content_advisory_duration).toLong()
    /**
     * The config holds seconds, so 5 becomes 5000 ms.
     */
    override val retryDelay: Long
        get() = TimeUnit.SECONDS.toMillis(config.g("minimumTimerNextVideo"))
    override val isHdEnabled: Boolean
        get() = config.c("playerPictureInPictureEnabled")
    override val isUhdEnabled: Boolean
        get() = config.c("playerPictureInPictureAdMidrollEnabled")
    /**
     * True only when the returned value is exactly 1.
     */
    override val isNotificationEnabled: Boolean
        get() = config.p("playerLiveTimeShiftingAllowed", 1) == 1
    override val isParentalControlEnabled: Boolean
        get() = config.p("playerSideViewEnabled", 1) == 1
    override val isDvrEnabled: Boolean
        get() = config.p("playerHideOpenCaption", 1) == 1
    override val isPreviewEnabled: Boolean
        get() = config.c("playerPictureInPictureAdClickEnabled")
    override val isAnalyticsEnabled: Boolean
        get() = config.p("playerLivePauseAllowed", 1) == 1
    override val refreshInterval: Long
        get() = config.e("playerAdPauseDelay", 2000L)
    override val isPipEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.refresh_clip_timecodes_on_play_enabled)
    override val isChromecastEnabled: Boolean
        get() = config.l("activateDrmCompatibility") == 1
    override val abTestGroup: String
        get() = config.a("playerHeartbeatV3BaseUrl")
    /**
     * Also converted from seconds to milliseconds, so 10 becomes 10000.
     */
    override val sessionTimeout: Long
        get() = TimeUnit.SECONDS.toMillis(config.g("defaultTimerNextVideo"))
    /**
     * Any positive value enables it. Zero or a negative value disables it.
     */
    override val isSkipIntroEnabled: Boolean
        get() = config.l("resumePlayTcStoringPeriod") > 0
    override val isAutoplayEnabled: Boolean
        get() = config.c("playerBrightnessControlEnabled")
    override val extras: JSONObject
        get() = config.t("defaultDashUtcTimingElement")
    override val retryCount: Int
        get() = config.l("freezeIntervalBreakvertising")
    override val isRememberPosition: Boolean
        get() = config.c("playerHeartbeatV3Enabled")
    override val isDebugLogEnabled: Boolean
        get() = config.c("playerOpenMeasurementEnabled")
    override val isSafeMode: Boolean
        get() = config.l("playerContentAdvisoryOn") == 1
}
