/*
 * Maps account consent details to display texts read from Android string resources: a fixed
 * privacy-terms title and message, plus a title and an opt-in or opt-out message for each consent.
 * Only ad targeting, personalization and personalized communication have texts. Analytics,
 * multidevice matching and any other type make getTitle and getMessage throw
 * IllegalArgumentException, so callers must filter those types out before asking.
 */
package fr.m6.m6replay.feature.consent.account.resource

import android.content.Context
import consent.AccountConsentResourceManager
import fr.m6.m6replay.feature.consent.common.model.ConsentDetails
import text.slug.markdownLink
import config.Config as ConsentSettings
import hu.welnovik.android.rtlmost.R

internal class DefaultAccountConsentResourceManager(
    private val context: Context,
    private val config: ConsentSettings
) : AccountConsentResourceManager {

    override val privacyTermsTitle: String
        get() = context.getString(R.string.accountConsent_privacyTerms_title)

    /**
     * The message template takes a single argument, a markdown link whose label is a resource and
     * whose target is the config's accountPrivacyUrl.
     */
    override val privacyTermsMessage: String
        get() = String.format(
            context.getString(R.string.accountConsent_privacyTerms_message),
            markdownLink(context.getString(R.string.accountConsent_privacyTerms_action), config["accountPrivacyUrl"])
        )

    override val infoEditErrorMessage: String
        get() = context.getString(R.string.all_infoEditError_message)

    /**
     * Picks the title from the consent type alone, so the accepted flag plays no part here, unlike
     * in getMessage.
     */
    override fun getTitle(consentDetails: ConsentDetails): String = when (consentDetails.type) {
        ConsentDetails.Type.ANALYTICS,
        ConsentDetails.Type.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid!")

        ConsentDetails.Type.AD_TARGETING -> context.getString(R.string.accountConsent_ad_title)
        ConsentDetails.Type.PERSONALIZATION -> context.getString(R.string.accountConsent_personalize_title)
        ConsentDetails.Type.PERSONALIZED_COMMUNICATION -> context.getString(R.string.accountConsent_personalizedCommunication_title)
        else -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid!")
    }

    /**
     * Chooses a message by type and then by the accepted flag, so each supported type has an
     * opt-in and an opt-out text; for example, an accepted AD_TARGETING gives the ad opt-in
     * message.
     */
    override fun getMessage(consentDetails: ConsentDetails): String = when (consentDetails.type) {
        ConsentDetails.Type.ANALYTICS,
        ConsentDetails.Type.MULTIDEVICE_MATCHING -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid!")

        ConsentDetails.Type.AD_TARGETING -> {
            if (consentDetails.accepted) {
                context.getString(R.string.accountConsent_adOptIn_message)
            } else {
                context.getString(R.string.accountConsent_adOptOut_message)
            }
        }
        ConsentDetails.Type.PERSONALIZATION -> {
            if (consentDetails.accepted) {
                context.getString(R.string.accountConsent_personalizeOptIn_message)
            } else {
                context.getString(R.string.accountConsent_personalizeOptOut_message)
            }
        }
        // Both personalized communication texts are templates filled with the app display name.
        ConsentDetails.Type.PERSONALIZED_COMMUNICATION -> {
            if (consentDetails.accepted) {
                String.format(
                    context.getString(R.string.accountConsent_personalizedCommunicationOptIn_message),
                    context.getString(R.string.all_appDisplayName)
                )
            } else {
                String.format(
                    context.getString(R.string.accountConsent_personalizedCommunicationOptOut_message),
                    context.getString(R.string.all_appDisplayName)
                )
            }
        }
        else -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid!")
    }
}
