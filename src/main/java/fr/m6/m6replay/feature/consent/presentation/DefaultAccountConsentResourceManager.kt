/*
 * Supplies the texts of the account consent screen: a privacy title, a privacy message with a
 * markdown link, an update error and a title and message for each consent type. Each getter reads
 * resources again on every access, and nothing is cached. The per-consent methods switch on the
 * consent type, and getConsentMessage also picks its text by the consent flag. The privacy URL
 * comes from the injected Config.
 */
package fr.m6.m6replay.feature.consent.presentation

import android.content.Context
import config.Config
import fr.m6.m6replay.feature.consent.presentation.viewmodel.AccountConsentResourceManager
import fr.m6.m6replay.feature.gdpr.model.ConsentDetails
import text.slug.markdownLink
import hu.welnovik.android.rtlmost.R

/**
 * Implementation of the [AccountConsentResourceManager] interface. Provide localized string
 * resources and formatted messages.
 */
class DefaultAccountConsentResourceManager(
    val context: Context,
    val config: Config
) : AccountConsentResourceManager {
    override val consentInfoTitle: String
        get() = context.getString(R.string.accountConsent_privacyTerms_title)

    override val consentInfoText: String
        get() {
            // The link label is a resource and the target is the config value under
            // "accountPrivacyUrl".
            val link = markdownLink(context.getString(R.string.accountConsent_privacyTerms_action), config.get("accountPrivacyUrl"))
            // The message resource needs one placeholder, which receives the markdown link built
            // above.
            return String.format(context.getString(R.string.accountConsent_privacyTerms_message), link)
        }

    /**
     * This is the same resource that DefaultConsentResourceManager returns as its errorMessage.
     */
    override val updateConsentErrorMessage: String
        get() = context.getString(R.string.all_infoEditError_message)

    /**
     * Only AD_TARGETING, PERSONALIZATION and PERSONALIZED_COMMUNICATION have a title. Any other type throws
     * IllegalArgumentException, so callers must pass one of these.
     */
    override fun getSylaRex(consentDetails: ConsentDetails): String {
        // The when only maps the type to a resource id, so a supported type never throws after
        // this point.
        val id = when (consentDetails.type) {
            ConsentDetails.Type.AD_TARGETING -> R.string.accountConsent_ad_title
            ConsentDetails.Type.PERSONALIZATION -> R.string.accountConsent_personalize_title
            ConsentDetails.Type.PERSONALIZED_COMMUNICATION ->
                R.string.accountConsent_personalizedCommunication_title
            else -> throw IllegalArgumentException("The consent ${consentDetails.type} is invalid!")
        }
        return context.getString(id)
    }

    override fun getConsentMessage(consentDetails: ConsentDetails): String {
        // Picks the opt-in or opt-out text from the consent flag. The same three types are
        // supported as in getSylaRex, and others throw.
        return when (consentDetails.type) {
            ConsentDetails.Type.AD_TARGETING -> {
                if (consentDetails.consent) {
                    context.getString(R.string.accountConsent_adOptIn_message)
                } else {
                    context.getString(R.string.accountConsent_adOptOut_message)
                }
            }
            ConsentDetails.Type.PERSONALIZATION -> {
                if (consentDetails.consent) {
                    context.getString(R.string.accountConsent_personalizeOptIn_message)
                } else {
                    context.getString(R.string.accountConsent_personalizeOptOut_message)
                }
            }
            ConsentDetails.Type.PERSONALIZED_COMMUNICATION -> {
                if (consentDetails.consent) {
                    // Only this type formats its text, with the app display name filling the
                    // message's placeholder for both opt-in and opt-out.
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
}
