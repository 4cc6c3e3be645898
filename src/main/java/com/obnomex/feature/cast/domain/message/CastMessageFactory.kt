/*
 * Builds JSON payloads for cast messages: a subtitle-track description made from a language code
 * and a subtitle role, and a consent flag. buildSubtitleMessage reads only the context, which it
 * uses to look up the app's language code. createConsentJson lives in the companion object and
 * needs no instance.
 */
package com.obnomex.feature.cast.domain.message

import android.content.Context

import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import com.obnomex.utils.platform.inject.PlatformCode
import fr.m6.m6replay.common.inject.annotation.VersionName
import app.playback.util.isAudioDescriptionLanguage
import app.playback.util.isHearingImpairedLanguage

import form.navigation.FormStateSource as TcStringSupplier

import javax.inject.Inject

import fr.m6.m6replay.feature.track.preferred.TrackPreferences

import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier

import org.json.JSONArray
import org.json.JSONObject

import app.resources4.StringResources as LocaleStringResources

import account2.AccountRepository as GigyaManager

import navigation.NavigationContextSupplier

class CastMessageFactory @Inject constructor(
    private val context: Context,
    private val gigyaManager: GigyaManager,
    private val deviceConsentSupplier: DeviceConsentSupplier,
    private val trackPreferences: TrackPreferences,
    private val navigationContextSupplier: NavigationContextSupplier,
    private val tcStringSupplier: TcStringSupplier,
    @VersionName private val versionName: String,
    @PlatformCode private val platformCode: String
) {

    fun buildSubtitleMessage(language: String?, languageRole: SubtitleRole?): JSONObject? =
        language?.let {
            // The hearing-impaired check runs first, so a code that passes both tests gets the
            // caption role. Such a code is replaced by the app's own language code from resources.
            if (it.isHearingImpairedLanguage()) {
                JSONObject().apply {
                    put(SUBTITLE_LANGUAGE, context.getString(LocaleStringResources.all_appLanguageCode))
                    put(SUBTITLE_ROLE, JSONArray().put(SUBTITLES))
                }
            } else if (it.isAudioDescriptionLanguage()) {
                // Audio-description codes also take the app's language code, but they are tagged
                // with the alternate role instead of caption.
                JSONObject().apply {
                    put(SUBTITLE_LANGUAGE, context.getString(LocaleStringResources.all_appLanguageCode))
                    put(SUBTITLE_ROLE, JSONArray().put(ALTERNATE))
                }
            } else if (it == "qaa" || it == "qtz") {
                // The two codes qaa and qtz are sent as the fixed language "ov" with an empty
                // roles array.
                JSONObject().apply {
                    put(SUBTITLE_LANGUAGE, "ov")
                    put(SUBTITLE_ROLE, JSONArray())
                }
            } else {
                // Any other code is passed through unchanged. The CAPTION role gives roles
                // ["caption"], and any other role, including null, gives []. For example, "de"
                // with CAPTION yields {"language":"de","roles":["caption"]}.
                JSONObject().apply {
                    put(SUBTITLE_LANGUAGE, language)
                    val subtitlesRole = if (languageRole == SubtitleRole.CAPTION) JSONArray().put(SUBTITLES) else JSONArray()
                    put(SUBTITLE_ROLE, subtitlesRole)
                }
            }
        }

    companion object {
        private const val SUBTITLE_LANGUAGE = "language"
        private const val SUBTITLE_ROLE = "roles"
        private const val SUBTITLES = "caption"
        private const val ALTERNATE = "alternate"
        private const val CAST_CONSENT_ACCEPTED = "consent"

        /**
         * Static for Java callers; createConsentJson(true) yields {"consent":true}.
         */
        @JvmStatic
        fun createConsentJson(hasConsent: Boolean) = JSONObject().apply {
            put(CAST_CONSENT_ACCEPTED, hasConsent)
        }
    }
}
