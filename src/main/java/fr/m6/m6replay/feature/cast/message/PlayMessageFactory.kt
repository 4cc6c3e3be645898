/*
 * Builds the JSON payload of a cast play message from the signed-in account, premium
 * subscriptions, navigation context, config, device consent, TCF consent string and preferred
 * tracks. createPlayMessage reads each source at call time, builds one section after another, and
 * wraps the result in PlayMessage. createTrackJson and createConsentJson build the nested track
 * and consent objects. Nothing is kept between calls, so each message shows the sources as they
 * are at that moment.
 */
package fr.m6.m6replay.feature.cast.message

import android.content.Context
import app.res3.StringResources
import castmessage.CastMessage
import navigation.NavigationContextSupplier
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import com.obnomex.feature.consent.device.manager.DeviceConsentSupplier
import config.Config
import account2.AccountRepository
import fr.m6.m6replay.feature.tcf.model.ConsentString
import fr.m6.m6replay.common.inject.annotation.VersionName
import app.premium.subscription2.PremiumSubscriptionManager
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import fr.m6.m6replay.manager.AppManager
import com.obnomex.feature.player.domain.track.subtitle.SubtitleRole
import form.navigation.FormStateSource as TcStringSupplier
import app.playback.util.isReservedLanguageCode
import app.playback.util.isSpecialLanguageCode
import app.playback.util.isUncodedLanguageCode
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject

class PlayMessageFactory @Inject constructor(
        private val context: Context,
        private val gigyaManager: AccountRepository,
        private val deviceConsentSupplier: DeviceConsentSupplier,
        private val config: Config,
        private val appManager: AppManager,
        private val subscriptionRepository: PremiumSubscriptionManager,
        private val trackPreferences: TrackPreferences,
        private val navigationContextSupplier: NavigationContextSupplier,
        private val tcStringSupplier: TcStringSupplier,
        @VersionName private val versionName: String
) {
    companion object

    /**
     * org.json's put removes a key whose value is null, so a null type, videoId or operator leaves
     * that key out, while service is only added when non-null.
     */
    fun createPlayMessage(type: String?, videoId: String?, service: String?, operator: String?): CastMessage {

        // Media section
        val messageJson = JSONObject()
        messageJson.put("idVideo", videoId)
        messageJson.put("type", type)

        // User section
        val userJson = gigyaManager.account?.let { userAccount ->
            JSONObject().apply {
                put("UID", userAccount.getUid())
                put("UIDSignature", userAccount.getUidSignature())
                put("signatureTimestamp", userAccount.getSignatureTimestamp())

                // User subscription section
                JSONArray().apply {
                    subscriptionRepository.subscriptions
                            .map { it.offer }
                            .forEach { put(JSONObject().put("code", it.code)) }
                }.also { put("userPacks", it) }
            }
        }
        messageJson.put("user", userJson)

        // Profile section
        messageJson.put("profile", JSONObject().apply {
            put("uid", navigationContextSupplier.navigationContext.profileUid)
        })

        // Domain section
        service?.also { messageJson.put("service", it) }
        messageJson.put("operator", operator)

        // Advertising section
        val ad = JSONObject()
        // ad.enabled is true only when the config integer castAdOn is exactly 1; a value such as 0
        // or 2 gives false, and the ad object is nested under override.
        ad.put("enabled", config.getInt("castAdOn") == 1)
        JSONObject().apply {
            put("ad", ad)
        }.also { messageJson.put("override", it) }

        // Sender section
        val sender = JSONObject()
        sender.put("platform", appManager.platform.code)
        sender.put("appVersion", versionName)
        messageJson.put("sender", sender)

        messageJson.put("sectionCode", navigationContextSupplier.navigationContext.section)


        // Consent section
        val gdprJson = JSONObject()
        val deviceConsentChoice = deviceConsentSupplier.consentState

        // Device choice
        JSONObject().apply {
            // hasUserInteracted is true when at least one consent detail has a form other than
            // NOT_SET; an empty list gives false.
            put("hasUserInteracted", deviceConsentChoice.consentDetails.any { it.form != ConsentDetails.Form.NOT_SET })
            put("adTargeting", createConsentJson(deviceConsentChoice.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).consent))
            put("multiDeviceMatching", createConsentJson(deviceConsentChoice.getConsentByTypeOrDefault(ConsentDetails.Type.MULTIDEVICE_MATCHING).consent))
            put("personalization", createConsentJson(deviceConsentChoice.getConsentByTypeOrDefault(ConsentDetails.Type.PERSONALIZATION).consent))
            // tracking and estat are both built from the ANALYTICS consent, so they always carry
            // the same value.
            put("tracking", createConsentJson(deviceConsentChoice.getConsentByTypeOrDefault(ConsentDetails.Type.ANALYTICS).consent))
            put("estat", createConsentJson(deviceConsentChoice.getConsentByTypeOrDefault(ConsentDetails.Type.ANALYTICS).consent))
        }.also { gdprJson.put("device", it) }

        // TCF compliance
        val currentState = tcStringSupplier.currentState()
        // The tcfv2 block is only added when the TCF state is a valid consent string;
        // adTargetingOptOut is the inverse of the AD_TARGETING consent.
        if (currentState is ConsentString.ValidConsentString) {
            val adTargetingConsent = deviceConsentSupplier.consentState.getConsentByTypeOrDefault(ConsentDetails.Type.AD_TARGETING).consent
            JSONObject().apply {
                put("adTargetingOptOut", !adTargetingConsent)
                put("consentString", currentState.value)
            }.also { gdprJson.put("tcfv2", it) }
        }

        messageJson.put("gdpr", gdprJson)

        // preferences stays an empty object when neither audio nor subtitle language is set; audio
        // never passes a role.
        val preferencesJson = JSONObject()
        val audioTrackJson = createTrackJson(trackPreferences.preferredAudioLanguage, null)
        if (audioTrackJson != null) {
            preferencesJson.put("audio", audioTrackJson)
        }
        val subtitleTrackJson = createTrackJson(trackPreferences.preferredSubtitlesLanguage, trackPreferences.preferredSubtitlesRole)
        if (subtitleTrackJson != null) {
            preferencesJson.put("subtitle", subtitleTrackJson)
        }
        messageJson.put("preferences", preferencesJson)

        return PlayMessage(messageJson)
    }

    class PlayMessage(override val json: JSONObject) : CastMessage

    /**
     * Returns null when no code is set, otherwise an object with language and roles. Checks run in
     * order: a special code becomes the app language with role caption, an uncoded code the app
     * language with role alternate, a reserved code "ov" with no roles. Any other code is sent
     * unchanged, with role caption only when subtitleRole is CAPTION, so a plain code with role
     * CAPTION gives that code and roles [caption].
     */
    private fun createTrackJson(languageCode: String?, subtitleRole: SubtitleRole?): JSONObject? {
        return if (languageCode != null) {
            val trackJson = JSONObject()
            when {
                isSpecialLanguageCode(languageCode) -> {
                    trackJson.put("language", context.getString(StringResources.all_appLanguageCode))
                    trackJson.put("roles", JSONArray().put("caption"))
                }
                isUncodedLanguageCode(languageCode) -> {
                    trackJson.put("language", context.getString(StringResources.all_appLanguageCode))
                    trackJson.put("roles", JSONArray().put("alternate"))
                }
                isReservedLanguageCode(languageCode) -> {
                    trackJson.put("language", "ov")
                    trackJson.put("roles", JSONArray())
                }
                else -> {
                    trackJson.put("language", languageCode)
                    trackJson.put("roles", when (subtitleRole) {
                        SubtitleRole.CAPTION -> JSONArray().put("caption")
                        else -> JSONArray()
                    })
                }
            }

            trackJson
        } else {
            null
        }
    }

    /**
     * Wraps one boolean in an object with a consent field, the shape used for each device consent
     * entry.
     */
    private fun createConsentJson(consent: Boolean): JSONObject {
        val json = JSONObject()
        json.put("consent", consent)
        return json
    }
}
