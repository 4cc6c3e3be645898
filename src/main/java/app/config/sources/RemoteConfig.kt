/*
 * Read-only contract for remote settings: an API key and debug switch, playback and retry numbers,
 * many feature, playback and tracking toggles, country and timing values, optional JSON extras, a
 * feature flag set, and three boolean switches declared as functions rather than properties. The
 * interface fixes only the types and nullability of these values; implementations decide where
 * they come from.
 */
package app.config.sources

import org.json.JSONObject

interface RemoteConfig {

    val apiKey: String
    val isDebugMode: Boolean
    val maxBitrate: Int
    val retryDelay: Long
    val retryCount: Int

    val isAdsEnabled: Boolean
    val isDrmEnabled: Boolean
    val isCastEnabled: Boolean
    val isPlayerEnabled: Boolean
    val isLiveEnabled: Boolean
    val isOfflineEnabled: Boolean
    val isFreeEnabled: Boolean
    val isDownloadEnabled: Boolean
    val isHdEnabled: Boolean
    val isUhdEnabled: Boolean
    val isChromecastEnabled: Boolean
    val isPipEnabled: Boolean
    val isAutoplayEnabled: Boolean

    val isNotificationEnabled: Boolean
    val isParentalControlEnabled: Boolean
    val isDvrEnabled: Boolean
    val isPreviewEnabled: Boolean
    val isSkipIntroEnabled: Boolean
    val isRememberPosition: Boolean

    val isTrackingEnabled: Boolean
    val isAnalyticsEnabled: Boolean
    val isDebugLogEnabled: Boolean

    val country: String
    /**
     * abTestGroup and extras are the only nullable members here, so callers must handle their
     * absence.
     */
    val abTestGroup: String?
    val sessionTimeout: Long
    val refreshInterval: Long
    val cacheDuration: Long
    val extras: JSONObject?

    val featureFlags: Set<String>
    val isSafeMode: Boolean
    val isSettingEnabled: Boolean

    /** Whether the replay player opens a Heartbeat V2 session. */
    fun isEnabled(): Boolean

    /** Whether the live player opens a heartbeat session, and whether that session is Heartbeat V2. */
    fun isSessionEnabled(): Boolean
    fun isHeartbeatV2Enabled(): Boolean
}
