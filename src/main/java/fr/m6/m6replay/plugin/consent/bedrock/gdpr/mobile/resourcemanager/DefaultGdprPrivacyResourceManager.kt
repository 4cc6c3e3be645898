/*
 * Maps consent details to the labels shown on the device consent screen: a short action text and a
 * purpose message for each consent type, plus the title, save, refuse and accept texts. Each value
 * is read from string resources on every call, and the accept text also reads a URL from Config.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.mobile.resourcemanager

import android.content.Context
import app.resources.StringResources
import com.obnomex.feature.consent.common.model.ConsentDetails
import com.obnomex.feature.consent.common.model.ConsentDetails.ConsentType
import consent.labels.ConsentLabels
import config.Config
import java.util.Locale
import javax.inject.Inject
import text.slug.markdownLink

class DefaultGdprPrivacyResourceManager @Inject constructor(
    private val context: Context, private val config: Config
) : ConsentLabels {

    override fun getDescription(consentDetails: ConsentDetails): String {
        // Only analytics, ad targeting, personalization and multi-device matching have texts. Any
        // other type throws IllegalArgumentException, and getPurposesText follows the same rule,
        // so callers must pass only these four types.
        return when (consentDetails.type) {
            ConsentType.ANALYTICS -> context.getString(StringResources.deviceConsent_analytics_action)
            ConsentType.AD_TARGETING -> context.getString(StringResources.deviceConsent_ad_action)
            ConsentType.PERSONALIZATION -> context.getString(StringResources.deviceConsent_personalize_action)
            ConsentType.MULTIDEVICE_MATCHING -> context.getString(StringResources.deviceConsent_multiDeviceMatching_action)
            else -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid")
        }
    }

    override fun getPurposesText(consentDetails: ConsentDetails): String {
        return when (consentDetails.type) {
            ConsentType.ANALYTICS -> context.getString(StringResources.deviceConsent_analytics_message)
            ConsentType.AD_TARGETING -> context.getString(StringResources.deviceConsent_ad_message)
            ConsentType.PERSONALIZATION -> context.getString(StringResources.deviceConsent_personalize_message)
            ConsentType.MULTIDEVICE_MATCHING -> context.getString(StringResources.deviceConsent_multiDeviceMatching_message)
            else -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid")
        }
    }

    /**
     * Builds a markdown link labelled with the privacy terms text that points to the URL stored
     * under the accountPrivacyUrl config key. It then formats the terms template with the app
     * display name first and that link second.
     */
    override val acceptLabel: String get() {
        val privacyLink = markdownLink(
            context.getString(StringResources.deviceConsent_privacyTerms_action), config.getString("accountPrivacyUrl")
        )
        return String.format(
            Locale.getDefault(),
            context.getString(StringResources.deviceConsent_termsWithLinks_message),
            context.getString(StringResources.all_appDisplayName),
            privacyLink
        )
    }

    /**
     * Returns the same edit-error message that the main resource manager exposes as
     * infoEditErrorMessage.
     */
    override val refuseLabel: String get() = context.getString(StringResources.all_infoEditError_message)

    override val saveLabel: String get() = context.getString(StringResources.deviceConsent_finish_action)

    override val title: String get() = context.getString(StringResources.deviceConsent_title)
}
