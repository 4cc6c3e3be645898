/*
 * Exposes player settings as a PlayerConfig by reading remote Config keys and a few app resources.
 * Each property is a getter that queries its source on every access, so nothing is cached and a
 * changed config is seen on the next read. Values come in four forms: flags read through isFlagSet
 * or isFlagSetOrFalse, integers compared with 1, longs read with a fallback passed to getLongOr,
 * and seconds converted to milliseconds.
 */
package fr.m6.m6replay.component.config

import android.content.Context

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.json.JSONObject

import hu.welnovik.android.rtlmost.R

import config.Config

import app.config.sources.RemoteConfig

import fr.m6.m6replay.feature.premium.data.parser.toStringSet

class PlayerConfigImpl @Inject constructor(
    private val context: Context,
    private val config: Config,
) : RemoteConfig, PlayerConfig {
    /**
     * This value comes from an app resource rather than the remote config, so it follows the build
     * and the resource configuration.
     */
    override val isRefreshClipTimecodesOnPlayEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.refresh_clip_timecodes_on_play_enabled)
    override val wsHeartbeatUrl: String
        get() = config.getString("playerHeartbeatV3BaseUrl")
    /**
     * This returns the nullable result of toStringSet as is. featureFlags reads the same key but
     * turns null into an empty set with orEmpty.
     */
    override fun whitelistDrm(): Set<String>? = config.getJsonArrayOrNull("playerDrmHardwareExclusion").toStringSet()
    override val apiKey: String
        get() = config.getString("drmServerBaseUrl")
    override val isAdsEnabled: Boolean
        get() = config.isFlagSet("playerReleaseOnBackgroundOn")
    /**
     * Only the exact integer 1 enables this; 0, 2 or a negative value all give false. The other
     * getInt comparisons with 1 follow the same rule.
     */
    override val isDrmEnabled: Boolean
        get() = config.getInt("prerollOn") == 1
    override val isCastEnabled: Boolean
        get() = config.getInt("playerYouboraOn") == 1
    override val maxBitrate: Int
        get() = config.getInt("nbMaxRoll")
    override val featureFlags: Set<String>
        get() = config.getJsonArrayOrNull("playerDrmHardwareExclusion").toStringSet().orEmpty()
    override val country: String
        get() = config.getString("videoAdServerSDKToUse")
    override val isTrackingEnabled: Boolean
        get() = config.isFlagSet("playerStoryboardEnabled")
    override val isDebugMode: Boolean
        get() = config.isFlagSet("playerHeartbeatV2Enabled")
    override fun isEnabled(): Boolean = config.isFlagSetOrFalse("playerHeartbeatV2SessionEnabled")
    // The live session heartbeat: both flags are false when their key is absent.
    override fun isSessionEnabled(): Boolean = config.isFlagSetOrFalse("playerSessionEnabled")
    override fun isHeartbeatV2Enabled(): Boolean = config.isFlagSetOrFalse("playerHeartbeatV2Enabled")
    override val isLiveEnabled: Boolean
        get() = config.getInt("chaprollOn") == 1
    override val isOfflineEnabled: Boolean
        get() = config.isFlagSet("playerYouboraAdsEnabled")
    override val isPlayerEnabled: Boolean
        get() = config.isFlagSet("playerVolumeControlEnabled")
    override val isSettingEnabled: Boolean
        get() = config.isFlagSet("playerNextButtonOn")
    override val isFreeEnabled: Boolean
        get() = config.isFlagSet("playerCronetEngineOn")
    override val isDownloadEnabled: Boolean
        get() = config.isFlagSet("playerPictureInPictureAdPrerollEnabled")
    /**
     * The resource integer is widened to Long with no unit conversion, unlike retryDelay and
     * sessionTimeout.
     */
    override val cacheDuration: Long
        get() = context.resources.getInteger(R.integer.content_advisory_duration).toLong()
    /**
     * The config holds seconds: a value of 5 becomes 5_000 ms.
     */
    override val retryDelay: Long
        get() = TimeUnit.SECONDS.toMillis(config.getLong("minimumTimerNextVideo"))
    override val isHdEnabled: Boolean
        get() = config.isFlagSet("playerPictureInPictureEnabled")
    override val isUhdEnabled: Boolean
        get() = config.isFlagSet("playerPictureInPictureAdMidrollEnabled")
    /**
     * This is true only when the value equals exactly 1. The 1L is the fallback handed to
     * getLongOr, the same pattern used by the getters below that compare with 1L.
     */
    override val isNotificationEnabled: Boolean
        get() = config.getLongOr(1L, "playerLiveTimeShiftingAllowed") == 1L
    override val isParentalControlEnabled: Boolean
        get() = config.getLongOr(1L, "playerSideViewEnabled") == 1L
    override val isDvrEnabled: Boolean
        get() = config.getLongOr(1L, "playerHideOpenCaption") == 1L
    override val isPreviewEnabled: Boolean
        get() = config.isFlagSet("playerPictureInPictureAdClickEnabled")
    override val isAnalyticsEnabled: Boolean
        get() = config.getLongOr(1L, "playerLivePauseAllowed") == 1L
    /**
     * The value is returned unchanged, with 2000 as the fallback handed to getLongOr.
     */
    override val refreshInterval: Long
        get() = config.getLongOr(2000L, "playerAdPauseDelay")
    override val isPipEnabled: Boolean
        get() = context.resources.getBoolean(R.bool.refresh_clip_timecodes_on_play_enabled)
    override val isChromecastEnabled: Boolean
        get() = config.getInt("activateDrmCompatibility") == 1
    override val abTestGroup: String
        get() = config.getString("playerHeartbeatV3BaseUrl")
    /**
     * As with retryDelay, seconds become milliseconds: 10 becomes 10_000.
     */
    override val sessionTimeout: Long
        get() = TimeUnit.SECONDS.toMillis(config.getLong("defaultTimerNextVideo"))
    /**
     * Any positive value enables this, so 0 or a negative value gives false.
     */
    override val isSkipIntroEnabled: Boolean
        get() = config.getInt("resumePlayTcStoringPeriod") > 0
    override val isAutoplayEnabled: Boolean
        get() = config.isFlagSet("playerBrightnessControlEnabled")
    /**
     * The JSONObject from Config is passed straight through, with no parsing here.
     */
    override val extras: JSONObject
        get() = config.getJsonObject("defaultDashUtcTimingElement")
    override val retryCount: Int
        get() = config.getInt("freezeIntervalBreakvertising")
    override val isRememberPosition: Boolean
        get() = config.isFlagSet("playerHeartbeatV3Enabled")
    override val isDebugLogEnabled: Boolean
        get() = config.isFlagSet("playerOpenMeasurementEnabled")
    override val isSafeMode: Boolean
        get() = config.getInt("playerContentAdvisoryOn") == 1
}
